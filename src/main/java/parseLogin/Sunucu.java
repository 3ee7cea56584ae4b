/*
 * Query classes pass a path plus name/value pairs; the varargs istek turns them into a JSON
 * string, and the three-argument istek posts it. kuyruk and adres are static and set only by
 * baslat, so any istek before baslat fails on a null kuyruk. Replies reach the callback only on
 * success.
 */
package parseLogin;

import android.content.Context;
import android.util.Log;

import com.Dorriro.sini.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Uygulamanın sunucusuyla konuşan sınıfların (UserLogin, MasaLogin, ...) ortak istek kuyruğu.
 * Sunucunun adresi R.string.sunucu_adresi ayarından okunur; ParseLogin açılışta başlatır.
 */
public class Sunucu {

    private static RequestQueue kuyruk;
    private static String adres;

    static void baslat(Context context) {
        // Using the application context keeps the queue from holding on to an activity.
        kuyruk = Volley.newRequestQueue(context.getApplicationContext());
        adres = context.getString(R.string.sunucu_adresi);
    }

    /**
     * Alan adı ve değer çiftlerini JSON olarak yollar.
     */
    static void istek(String yol, VolleyCallback callback, Object... alanlar) {
        Map<String, Object> veri = new HashMap<>();
        // Items are read in pairs, name then value. For example, {"isletme_id", "1",
        // "kategori_id", "2"} becomes {"isletme_id":"1","kategori_id":"2"}. The count must be even
        // and each name must be a String.
        for (int i = 0; i < alanlar.length; i += 2) {
            veri.put((String) alanlar[i], alanlar[i + 1]);
        }
        istek(yol, new JSONObject(veri).toString(), callback);
    }

    /**
     * Gövdeyi POST ile yollar; sunucunun cevabı olduğu gibi callback'e verilir.
     */
    static void istek(final String yol, final String govde, final VolleyCallback callback) {
        // The path is appended directly to the configured address, with no separator added.
        kuyruk.add(new StringRequest(Request.Method.POST, adres + yol,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String cevap) {
                        callback.onSuccessResponse(cevap);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError hata) {
                        // The callback is not called on failure, so a caller waiting for a reply
                        // never hears back.
                        Log.e("Sunucu", yol + " isteği başarısız", hata);
                    }
                }) {
            @Override
            public String getBodyContentType() {
                // Overriding the content type and body sends the JSON string as a raw UTF-8 body
                // instead of form parameters.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return govde.getBytes(StandardCharsets.UTF_8);
            }
        });
    }
}
