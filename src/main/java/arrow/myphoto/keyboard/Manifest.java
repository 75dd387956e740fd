/*
 * Exposes the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package arrow.myphoto.keyboard;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "arrow.myphoto.keyboard.permission.C2D_MESSAGE";
    }
}
