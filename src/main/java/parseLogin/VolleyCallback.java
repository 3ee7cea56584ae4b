/*
 * Callback that receives a request's response body as one string.
 */
package parseLogin;

public interface VolleyCallback {
    void onSuccessResponse(String result) ;
}
