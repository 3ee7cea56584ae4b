/*
 * Posts the business and category ids to "urunal", and the products arrive as the callback's raw
 * string.
 */
package parseLogin;

public class UrunSorgu {
    public void urunal(String isletme_id, String kategori_id, VolleyCallback callback) {
        Sunucu.istek("urunal", callback, "isletme_id", isletme_id, "kategori_id", kategori_id);
    }
}
