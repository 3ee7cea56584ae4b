/*
 * Holds a connected table's id and name together with its business's id and name. The values are
 * set once in the constructor and are only read afterwards.
 */
package com.Dorriro.sini;

/**
 * Bağlanılan masanın ve işletmenin bilgilerini ekranlar arasında taşır.
 */
public class VeriGecisi {
    private String masa_id;
    private String isletme_id;
    private String masa_adi;
    private String isletme_adi;

    /**
     * The argument order is table id, business id, table name, business name; all four are
     * Strings, so a swap still compiles.
     */
    public VeriGecisi(String masa_id, String isletme_id, String masa_adi, String isletme_adi) {
        this.masa_id = masa_id;
        this.isletme_id = isletme_id;
        this.masa_adi = masa_adi;
        this.isletme_adi = isletme_adi;
    }

    public String getMasaid() {
        return masa_id;
    }

    public String getIsletmeid() {
        return isletme_id;
    }

    public String getMasaadi() {
        return masa_adi;
    }

    public String getIsletmeadi() {
        return isletme_adi;
    }
}
