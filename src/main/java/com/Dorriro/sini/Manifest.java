/*
 * Holds the name of the app's custom C2D_MESSAGE permission as a constant.
 */
package com.Dorriro.sini;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.Dorriro.sini.permission.C2D_MESSAGE";
    }
}
