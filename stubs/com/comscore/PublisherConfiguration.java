// Stand-in for comScore analytics (its served build is native-only): the values are not kept.
package com.comscore;

public class PublisherConfiguration {

    private PublisherConfiguration() {
    }

    public static class Builder {

        public Builder publisherId(String publisherId) {
            return this;
        }

        public Builder publisherSecret(String publisherSecret) {
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration();
        }
    }
}
