/*
 * Callback contract: implementers receive one String through respond.
 */
package com.Dorriro.sini;

public interface Communicator {
    public void respond(String veri);

}
