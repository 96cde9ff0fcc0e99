/*
 * Initializes, applies all patches to each class file argument, then overwrites that file.
 */
import java.nio.file.*;

import me.decce.jasione.fabric.FabricEntrypoint;
import me.decce.jasione.service.fabric.LibJFEntrypoint;

import org.objectweb.asm.*;
import org.objectweb.asm.tree.ClassNode;

// Stand-in for Fabric Loader with LibJF.
public class Host {
    public static void main(String[] args) throws Exception {
        new FabricEntrypoint().onInitialize();
        var patches = new LibJFEntrypoint().getPatches();
        for (String arg : args) {
            ClassNode node = new ClassNode();
            new ClassReader(Files.readAllBytes(Path.of(arg))).accept(node, 0);
            boolean changed = false;
            for (var patch : patches) {
                changed |= patch.apply(node);
            }
            System.out.println(arg + (changed ? " patched" : " unchanged"));
            ClassWriter writer = new ClassWriter(0);
            node.accept(writer);
            Files.write(Path.of(arg), writer.toByteArray());
        }
    }
}
