/*
 * Posts the table code as masa_kodu to "connectmasa", and the raw reply goes to the callback.
 */
package parseLogin;

public class MasaLogin {
    public void connectmasa(String masakodu, VolleyCallback callback) {
        Sunucu.istek("connectmasa", callback, "masa_kodu", masakodu);
    }
}
