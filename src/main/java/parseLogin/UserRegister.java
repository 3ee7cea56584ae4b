/*
 * Posts the seven registration fields to "kullanicikayit" as one JSON object; the imei and phone
 * arguments go out under the phone_imei and phone_number keys.
 */
package parseLogin;

public class UserRegister {
    public void kullanicikayit(String username, String password, String ad, String soyad, String adres, String imei, String phone, VolleyCallback callback) {
        Sunucu.istek("kullanicikayit", callback, "user_name", username, "password", password, "ad", ad,
                "soyad", soyad, "adres", adres, "phone_imei", imei, "phone_number", phone);
    }
}
