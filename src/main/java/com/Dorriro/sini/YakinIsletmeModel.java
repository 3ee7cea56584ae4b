/*
 * Gson fills these private fields by matching JSON keys to the field names, so renaming a field
 * breaks parsing. Missing keys leave null or zero.
 */
package com.Dorriro.sini;

/**
 * Sunucunun "isletmedata" dizisindeki bir işletme (Gson ile okunur).
 */
public class YakinIsletmeModel {
    private String isletme_adi;
    private float distance;
    private double doluluk;
    private String masa_kodu;

    public String getIsletme_adi() {
        return isletme_adi;
    }

    public float getDistance() {
        return distance;
    }

    public double getDoluluk() {
        return doluluk;
    }

    public String getMasa_kodu() {
        return masa_kodu;
    }
}
