package com.dalvatra.conjugacao.model.database;

import io.realm.RealmObject;
import io.realm.af;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

// Entrada do histórico de pesquisas, salva no Realm

@RealmClass(name = "HistoryQuery")
public class SearchHistory extends RealmObject implements af {

    @PrimaryKey
    private String query;
    private Long timestamp;

    /**
     * The public accessors go through A_ and b rather than the fields, so callers see any override
     * of those methods.
     */
    public String getQuery() {
        return A_();
    }

    public void setQuery(String query) {
        b(query);
    }

    /**
     * There is no public timestamp getter here; B_ returns it. The value is a boxed Long and may
     * be null.
     */
    public void setTimestamp(Long timestamp) {
        b(timestamp);
    }

    public SearchHistory() {
    }

    @Override
    public String A_() {
        return query;
    }

    @Override
    public Long B_() {
        return timestamp;
    }

    @Override
    public void b(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void b(String query) {
        this.query = query;
    }
}
