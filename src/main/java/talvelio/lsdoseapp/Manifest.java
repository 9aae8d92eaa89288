/*
 * Holds one permission name string, C2D_MESSAGE, scoped to the app's package.
 */
package talvelio.lsdoseapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="talvelio.lsdoseapp.permission.C2D_MESSAGE";
    }
}
