package com.dalvatra.conjugacao.model.database;

import io.realm.RealmObject;
import io.realm.com_dalvatra_conjugacao_model_database_SearchHistoryRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

// Entrada do histórico de pesquisas, salva no Realm

@RealmClass(name = "HistoryQuery")
public class SearchHistory extends RealmObject implements com_dalvatra_conjugacao_model_database_SearchHistoryRealmProxyInterface {

    @PrimaryKey
    private String query;
    private Long timestamp;

    /**
     * The public accessors go through realmGet$query and realmSet$query rather than the field, so
     * callers see any override of those methods.
     */
    public String getQuery() {
        return realmGet$query();
    }

    public void setQuery(String query) {
        realmSet$query(query);
    }

    /**
     * There is no public timestamp getter here; realmGet$timestamp returns it. The value is a
     * boxed Long and may be null.
     */
    public void setTimestamp(Long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public SearchHistory() {
    }

    @Override
    public String realmGet$query() {
        return query;
    }

    @Override
    public Long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$query(String query) {
        this.query = query;
    }
}
