/*
 * Supplies LibJF's ASM config with a single patch that sends each ClassNode to
 * CommonTransformer.process. createPatch looks up Patch.apply(ClassNode) by reflection: when it
 * returns boolean, or cannot be found, a method reference serves as the patch; otherwise a dynamic
 * proxy stands in. Building the proxy's handler calls CommonTransformer.init, which the
 * method-reference path does not do here.
 */
package me.decce.jasione.service.fabric;

import io.gitlab.jfronny.libjf.unsafe.asm.AsmConfig;
import io.gitlab.jfronny.libjf.unsafe.asm.patch.Patch;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Set;

import me.decce.jasione.service.transform.CommonTransformer;

import org.objectweb.asm.tree.ClassNode;

public class LibJFEntrypoint implements AsmConfig {
    @Override
    public Set<String> skipClasses() {
        return null;
    }

    @Override
    public Set<Patch> getPatches() {
        return Set.of(createPatch());
    }

    private Patch createPatch() {
        try {
            Method method = Patch.class.getMethod("apply", ClassNode.class);
            // Any non-boolean return type is adapted by the proxy, which hands back the result of
            // process as the call's return value.
            if (method.getReturnType() == boolean.class) {
                return createDirectPatch();
            } else {
                return createProxyPatch(method);
            }
        } catch (NoSuchMethodException ignored) {
            // no apply(ClassNode) found; fall back to the method reference
            return createDirectPatch();
        }
    }

    private Patch createDirectPatch() {
        return CommonTransformer::process;
    }

    private Patch createProxyPatch(Method applyMethod) {
        return (Patch) Proxy.newProxyInstance(Patch.class.getClassLoader(), new Class[]{Patch.class}, new LibJFInvocationHandler(applyMethod));
    }

    private static final class LibJFInvocationHandler implements InvocationHandler {
        private final Method applyMethod;

        private LibJFInvocationHandler(Method applyMethod) {
            this.applyMethod = applyMethod;
            CommonTransformer.init();
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Default interface methods keep their own behaviour, Object ones act on the proxy,
            // only apply reaches the transformer, and any other call fails.
            if (method.getDeclaringClass() == Object.class) {
                // equals is identity on the proxy, while hashCode and toString run on this handler
                // instead.
                return method.getName().equals("equals") ? proxy == args[0] : method.invoke(this, args);
            }
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            // Only the exact Method found by reflection matches, so an overload of apply would
            // fall through to the exception.
            if (this.applyMethod.equals(method)) {
                return CommonTransformer.process((ClassNode) args[0]);
            }
            throw new IllegalStateException();
        }
    }
}
