/*
 * One entry of the states array that statelist_Activity parses, holding the state's code and name.
 */
package com.apps.radheradheofficial.Bean;

public class statelistbean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
