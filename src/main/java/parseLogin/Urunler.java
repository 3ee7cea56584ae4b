/*
 * Gson target for one product record; each field is filled from the JSON key in its annotation.
 */
package parseLogin;

import com.google.gson.annotations.SerializedName;

public class Urunler {

    public String getName(){
        return urun_adi;
    }


    @SerializedName("urun_adi")
    public String urun_adi;
    @SerializedName("urun_fiyat")
    public double urun_fiyat;
    @SerializedName("urun_aciklama")
    public String urun_aciklama;
    @SerializedName("urun_id")
    public String urun_id;
    @SerializedName("kategori_id")
    public int kategori_id;

    public String getDescription(){
        return urun_aciklama;
    }
    public String getObjectId(){
        return urun_id;
    }
    public double getPrice(){
        return urun_fiyat;
    }
    /**
     * Returns the numeric category id, unlike Foods.getType, which returns a name.
     */
    public int getType(){
        return  kategori_id;
    }

}
