/*
 * Maps the Parse class Urunler_DB to typed getters over a product's name, description, price,
 * photo and likes. The category and like values are read through linked Parse objects rather than
 * plain fields.
 */
package parseLogin;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("Urunler_DB")
public class Foods extends ParseObject {
    public String getName() {
        return getString("urun_adi");
    }
    public void setName(String name) {
        put("urun_adi", name);
    }
    public String getType(){
        // Follows the kategori_idss pointer and reads its name, so that pointer must be set.
        return getParseObject("kategori_idss").getString("kategori_ismi");
    }
    public String getDescription() {
        return getString("aciklama");
    }
    public double getPrice() {
        return getDouble("fiyat");
    }
    public ParseFile getPhoto() {
        return getParseFile("resim");
    }
    public String getObjectID() {
        return getObjectId();
    }
    public Number getLike() {
        int begeni_sayisi;
        // A missing begeni link yields 0 likes instead of following a null pointer.
        if(getParseObject("begeni")!= null)
            begeni_sayisi = getParseObject("begeni").getInt("begeni_sayisi");
        else
            begeni_sayisi = 0;
        return begeni_sayisi;
    }
    public static ParseQuery<Foods> getQuery() {
        return ParseQuery.getQuery(Foods.class);
    }
    @Override
    public String toString() {
        return getString("urun_adi") + "\n" + getString("kategori");
    }
}
