package io.gitlab.jfronny.libjf.unsafe.asm.patch;

import org.objectweb.asm.tree.ClassNode;

// Stand-in for LibJF's patch; true when the class changed.
public interface Patch {
    boolean apply(ClassNode klazz);
}
