/*
 * Part of the com.viterbi.common stand-in: binds a laid-out view to the binding class that a
 * screen names as its first type argument, through its constructor that takes the root view.
 */
package com.viterbi.common.base;

import android.view.View;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class Bindings {
    private Bindings() {
    }

    @SuppressWarnings("unchecked")
    static <VB> VB bind(Object owner, Class<?> base, View root) {
        Class<?> c = owner.getClass();
        while (c.getSuperclass() != base) {
            c = c.getSuperclass();
        }
        Type vb = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (VB) ((Class<?>) vb).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot bind " + vb, e);
        }
    }
}
