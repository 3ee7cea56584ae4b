/*
 * Sends an already-built JSON string unchanged to "siparisgonder", skipping the name/value
 * mapping.
 */
package parseLogin;

public class SiparisGonder {
    public void siparisgonder(String siparis, VolleyCallback callback) {
        // Orders siparişi JSON olarak hazırlar
        Sunucu.istek("siparisgonder", siparis, callback);
    }
}
