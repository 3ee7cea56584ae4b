/*
 * Posts longitude and latitude as JSON numbers to "yakinisletmelerial"; longitude comes first in
 * the arguments.
 */
package parseLogin;

public class YakinIsletmelerSorgu {
    public void yakinisletmelerial(double longitude, double latitude, VolleyCallback callback) {
        Sunucu.istek("yakinisletmelerial", callback, "longitude", longitude, "latitude", latitude);
    }
}
