/*
 * Redirects method calls to other owner classes by the rules in config/jasione.properties. init
 * clears and reloads the shared rules, leaving none when the file can't be read, and process
 * applies them to every call in a class.
 */
package me.decce.jasione.service.transform;

import java.io.*;
import java.util.Properties;

import org.objectweb.asm.tree.*;

public class CommonTransformer {
    private static Properties rules = new Properties();

    public static void init() {
        rules.clear();
        try (InputStream in = new FileInputStream("config/jasione.properties")) {
            rules.load(in);
        } catch (IOException e) {
            // no readable file, no rules
        }
    }

    public static boolean process(ClassNode node) {
        boolean changed = false;
        for (MethodNode method : node.methods) {
            for (AbstractInsnNode insn : method.instructions) {
                // Only the owner changes; the method name, descriptor and opcode stay as they
                // were.
                if (insn instanceof MethodInsnNode call && rules.containsKey(call.owner)) {
                    call.owner = rules.getProperty(call.owner);
                    changed = true;
                }
            }
        }
        return changed;
    }
}
