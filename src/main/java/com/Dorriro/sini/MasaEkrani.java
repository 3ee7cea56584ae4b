/*
 * A static slot shared by every screen; it stays null until some screen assigns it.
 */
package com.Dorriro.sini;

/**
 * Bağlanılan masa; welcomeframe ve YakinIsletmeler yazar, Lobby ve Orders okur.
 */
public class MasaEkrani {
    public static VeriGecisi vg;
}
