/*
 * Declares one compile-time int constant, which is inlined into any class reading it.
 */
package com.valtatix.tubar;

public final class R$integer {

    public static final int num_cols = 2131296256;
}
