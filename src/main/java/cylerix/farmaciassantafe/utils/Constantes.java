/*
 * Holds a single static string constant that other classes can read without an instance.
 */
package cylerix.farmaciassantafe.utils;

public class Constantes {
        public final static String TAG = "FE";
}
