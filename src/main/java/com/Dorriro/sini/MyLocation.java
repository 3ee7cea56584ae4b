package com.Dorriro.sini;

/**
 * Cihazın konumu için ayrıldı; YakinIsletmeler şimdilik sabit koordinatlar kullanıyor.
 */
public class MyLocation {
}
