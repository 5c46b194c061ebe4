package com.calroria.marketguideapplifaster.Singleton;

/**
 * Holds the offer's title and message for ForceCPA. Nothing in this program fills them, so they
 * stay empty and the offer dialog stays hidden.
 */
public class AdsSingleton {

    private static AdsSingleton instance;

    String titleCPA = "";
    String messageCPA = "";

    public static AdsSingleton getInstance() {
        if (instance == null) {
            instance = new AdsSingleton();
        }
        return instance;
    }

    public String getTitleCPA() {
        return titleCPA;
    }

    public String getMessageCPA() {
        return messageCPA;
    }
}
