/*
 * Extends the floating search view's suggestion type with a Boolean flag for suggestions that come
 * from history.
 */
package com.dalvatra.conjugacao.model;

/**
 * A search suggestion that also tells whether it comes from the search history.
 */
public interface SearchSuggestion extends com.arlib.floatingsearchview.suggestions.model.SearchSuggestion {

    Boolean getHistory();
}
