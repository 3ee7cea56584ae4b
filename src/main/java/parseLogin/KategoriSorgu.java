/*
 * Posts the business id to "kategorial", and the raw reply reaches the callback.
 */
package parseLogin;

public class KategoriSorgu {
    public void kategorial(String isletme_id, VolleyCallback callback) {
        Sunucu.istek("kategorial", callback, "isletme_id", isletme_id);
    }
}
