// Small replacement for Realm, which cannot load on the JVM: filters and sorts the rows of one
// stored class. Conditions are ANDed; or() starts an alternative; groups nest.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    /** A group is a list of alternatives, each a list of conditions that must all hold. */
    private final Deque<List<List<Predicate<Map<String, Object>>>>> groups = new ArrayDeque<>();
    private final Class<E> clazz;
    private final List<Map<String, Object>> rows;
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Class<E> clazz, List<Map<String, Object>> rows) {
        this.clazz = clazz;
        this.rows = rows;
        beginGroup();
    }

    public RealmQuery<E> equalTo(String field, String value) {
        // A field the class lacks reads as null and simply fails to match; Realm throws
        // IllegalArgumentException for an unknown field.
        return add(row -> Objects.equals(row.get(field), value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return add(row -> Objects.equals(row.get(field), value));
    }

    public RealmQuery<E> beginsWith(String field, String text) {
        return add(row -> row.get(field) instanceof String
                && ((String) row.get(field)).startsWith(text));
    }

    /** A non-null, non-empty string. */
    public RealmQuery<E> isNotEmpty(String field) {
        return add(row -> row.get(field) instanceof String && !((String) row.get(field)).isEmpty());
    }

    public RealmQuery<E> beginGroup() {
        List<List<Predicate<Map<String, Object>>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        Predicate<Map<String, Object>> group = matcher(groups.pop());
        return add(group);
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String field, Sort order) {
        sortField = field;
        sortOrder = order;
        return this;
    }

    public RealmResults<E> findAll() {
        Predicate<Map<String, Object>> matcher = matcher(groups.getLast());
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (matcher.test(row)) {
                found.add(row);
            }
        }
        if (sortField != null) {
            int sign = sortOrder == Sort.DESCENDING ? -1 : 1;
            found.sort((x, y) -> sign * compare(x.get(sortField), y.get(sortField)));
        }
        List<E> objects = new ArrayList<>();
        for (Map<String, Object> row : found) {
            // Results are detached copies taken at this moment; Realm's results are live managed
            // objects that follow later writes.
            objects.add(Realm.fromRow(clazz, row));
        }
        return new RealmResults<>(objects);
    }

    /** The first match, or null when none. */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private RealmQuery<E> add(Predicate<Map<String, Object>> condition) {
        List<List<Predicate<Map<String, Object>>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private static Predicate<Map<String, Object>> matcher(
            List<List<Predicate<Map<String, Object>>>> alternatives) {
        return row -> alternatives.stream()
                .anyMatch(all -> all.stream().allMatch(c -> c.test(row)));
    }

    static boolean same(Object x, Object y) {
        if (x instanceof Number && y instanceof Number) {
            return ((Number) x).longValue() == ((Number) y).longValue();
        }
        return Objects.equals(x, y);
    }

    /** Nulls first; numbers by value; otherwise natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object x, Object y) {
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : -1) : 1;
        }
        if (x instanceof Number && y instanceof Number) {
            return Long.compare(((Number) x).longValue(), ((Number) y).longValue());
        }
        return ((Comparable) x).compareTo(y);
    }
}
