package pl.nortania.logic;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import pl.nortania.activities.templates.BasicActivity;

public class ContextHolder {
    static List<BasicActivity> contexts = new ArrayList<>();
    private static Context fallbackContext;

    /**
     * Returns the most recently added activity. Invalid entries on top are removed and the lookup
     * repeats; once the list is empty, returns the fallback context, or throws noContexts if none
     * was set.
     */
    public static Context getContext() {
        if (contexts.isEmpty()) {
            if (fallbackContext != null)
                return fallbackContext;
            throw new noContexts();
        }
        Context context = contexts.get(contexts.size()-1);
        // Only the top entry is checked, so invalid activities lower in the list stay until they
        // reach the top.
        if (!((BasicActivity) context).isValid()) {
            contexts.remove(contexts.size() - 1);
            context = ContextHolder.getContext();
        }
        return context;
    }

    public static void addContext(BasicActivity context) {
        contexts.add(context);
    }

    /** Sets the context returned when no activity is alive, e.g. for the reminder service. */
    public static void setFallbackContext(Context context) {
        fallbackContext = context;
    }

    private static class noContexts extends Error {}
}
