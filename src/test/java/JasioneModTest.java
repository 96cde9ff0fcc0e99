/*
 * Checks that a rule in config/jasione.properties, loaded by the Fabric entrypoint, makes the
 * LibJF patch redirect a static Greeter call to LoudGreeter and report a change only when it makes
 * one.
 */
import static org.junit.Assert.*;

import java.nio.file.*;

import me.decce.jasione.fabric.FabricEntrypoint;
import me.decce.jasione.service.fabric.LibJFEntrypoint;

import org.junit.Test;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.*;

public class JasioneModTest {
    @Test
    public void patchesCallsByTheConfigRules() throws Exception {
        Files.createDirectories(Path.of("config"));
        Path config = Files.writeString(Path.of("config/jasione.properties"), "Greeter=LoudGreeter");
        new FabricEntrypoint().onInitialize();
        // With the file deleted here, the second onInitialize is expected to load no rules.
        Files.delete(config);
        var call = new MethodInsnNode(Opcodes.INVOKESTATIC, "Greeter", "greet", "()V");
        ClassNode node = new ClassNode();
        node.methods.add(new MethodNode());
        node.methods.get(0).instructions.add(call);
        var patch = new LibJFEntrypoint().getPatches().iterator().next();
        assertTrue(patch.apply(node));
        assertEquals("LoudGreeter", call.owner);
        // The owner is now LoudGreeter, which no rule names, so nothing changes.
        assertFalse(patch.apply(node));
        new FabricEntrypoint().onInitialize();
        call.owner = "Greeter";
        assertFalse(patch.apply(node));
    }
}
