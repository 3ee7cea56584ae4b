/*
 * Posts user_name and password as JSON to "kullanicigirisi", and the raw reply reaches the
 * callback.
 */
package parseLogin;

public class UserLogin {
    public void kullanicigirisi(String username, String password, VolleyCallback callback) {
        Sunucu.istek("kullanicigirisi", callback, "user_name", username, "password", password);
    }
}
