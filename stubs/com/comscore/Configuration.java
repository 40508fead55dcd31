// Stand-in for comScore analytics (its served build is native-only): does nothing.
package com.comscore;

public class Configuration {

    Configuration() {
    }

    public void addClient(PublisherConfiguration configuration) {
    }
}
