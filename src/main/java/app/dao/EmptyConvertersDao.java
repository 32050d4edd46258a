/*
 * Abstract base over PlaceholderDao that declares no type converters, returning an empty list.
 */
package app.dao;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public abstract class EmptyConvertersDao extends PlaceholderDao {

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
