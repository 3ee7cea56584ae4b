/*
 * Serializable category value (id, name, image URL), so a list of them can travel as an Intent
 * extra. Equality depends only on the id.
 */
package com.Dorriro.sini;

import java.io.Serializable;

public class Kategori implements Serializable{
    private String kategori_resim;
    private String kategori_isim;
    private String kategori_id;

    /**
     * Defaults: no image (null), empty name and empty id.
     */
    public Kategori() {
        this.kategori_resim = null;
        this.kategori_isim = "";
        this.kategori_id ="";
    }

    public Kategori(String ktgId, String ktgAdi, String ktgResim) {
        this.kategori_id = ktgId;
        this.kategori_isim = ktgAdi;
        this.kategori_resim = ktgResim;
    }

    /**
     * Equal when the other object has the same class and an equal id, with two null ids counting
     * as equal. Name and image are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        boolean z=true;
        if (this != obj) {
            if (obj == null || obj.getClass() != this.getClass()) {
                z=false;
            }else{
                Kategori test = (Kategori) obj;
                if(this.kategori_id == null ? test.kategori_id == null : this.kategori_id.equals(test.kategori_id)){
                    z=true;
                }else
                    z=false;

            }
        }

        return z;

    }

    public String getKategori_id() {
        return kategori_id;
    }

    public String getKategori_isim() {
        return kategori_isim;
    }

    public String getKategori_resim() {
        return kategori_resim;
    }


}
