/*
 * Points Data1's inherited loading at another asset and id key.
 */
package com.alvolia;

/**
 * Lists the entries of the asset data2.json whose "id" equals the extra "cid", through Data1's code.
 */
public class Data2 extends Data1 {

    public Data2() {
        datafile = "data2.json";
        idkey = "id";
    }
}
