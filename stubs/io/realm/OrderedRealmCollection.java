// Small replacement for Realm, which cannot load on the JVM: the list type of query results.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
