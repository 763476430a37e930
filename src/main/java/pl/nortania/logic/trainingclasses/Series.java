/*
 * Persists one set of an exercise as a Sugar ORM row holding its exercise, kind, state, repetition
 * count and day, with every enum stored as an ordinal. TrainingGenerator creates today's rows;
 * getTodaySeries first makes sure they exist and then filters all rows by day. The state setters
 * and setExercise save each change immediately. Rows of today that are not done can be removed
 * with deleteTodayNotDoneSeries.
 */
package pl.nortania.logic.trainingclasses;

import android.content.Context;

import com.orm.SugarRecord;
import com.orm.query.Select;

import java.util.ArrayList;
import java.util.List;

import pl.nortania.activities.R;

public class Series extends SugarRecord {
    private Integer stateOrdinal = SeriesState.Todo.ordinal();
    private Integer exerciseOrdinal;
    private Integer times;
    private Integer typeOrdinal = Type.Normal.ordinal();
    /**
     * Set when the object is built, so a new series belongs to the day of its creation unless
     * setDay overrides it.
     */
    private Integer day = Day.getDay();

    public Series(){}

    public Series(Exercise exercise, int times, Type type){
        this.exerciseOrdinal = exercise.ordinal();
        this.times = times;
        typeOrdinal = type.ordinal();
    }

    public Series(Exercise exercise, Type type){
        // A count of 0 means no count, and getTimesPerformance then prints nothing.
        this.times = 0;
        this.exerciseOrdinal = exercise.ordinal();
        typeOrdinal = type.ordinal();
    }

    /**
     * Copies everything but day, so the copy gets the current day from the field initializer.
     */
    public Series (Series series){
        this.exerciseOrdinal = series.exerciseOrdinal;
        this.times = series.times;
        this.stateOrdinal = series.stateOrdinal;
        this.typeOrdinal = series.typeOrdinal;
    }

    public static List<Series> getHistoryList(){
        return Select.from(Series.class).list();
    }

    public void setDone(int times){
        stateOrdinal = SeriesState.Done.ordinal();
        this.times = times;
        save();
    }

    public void setUndone(){
        stateOrdinal = SeriesState.Undone.ordinal();
        save();
    }

    public void setTooHard(){
        stateOrdinal = SeriesState.TooHard.ordinal();
        save();
    }

    public void setExercise(Exercise exercise){
        exerciseOrdinal = exercise.ordinal();
        save();
    }

    public Exercise getExercise(){
        return Exercise.values()[exerciseOrdinal];
    }

    public Type getType(){
        return Type.values()[typeOrdinal];
    }

    public int getTimes() throws NoTimesError {
        return times;
    }

    public Integer getDay(){
        return day;
    }

    public boolean isDone(){
        return SeriesState.Done.ordinal() == stateOrdinal;
    }

    public boolean isNotDone(){
        return SeriesState.Done.ordinal() != stateOrdinal;
    }

    public boolean isTooHard(){
        return SeriesState.TooHard.ordinal() == stateOrdinal;
    }

    public boolean isUndone(){
        return SeriesState.Undone.ordinal() == stateOrdinal;
    }

    public static List<Series> getTodaySeries () {
        // Generation runs first so that today's rows exist; it does nothing once today is on the
        // dates table. All rows are then read and filtered here by day.
        TrainingGenerator.fillTrainingIfNotGenerated();
        List<Series> list = Select.from(Series.class).list();
        List<Series> todayList = new ArrayList<>();
        for (Series s : list)
            if (s.day == Day.getDay())
                todayList.add(s);
        return todayList;
    }

    public static void deleteTodayNotDoneSeries() {
        List<Series> list = Select.from(Series.class).where(" day = " + Day.getDay()).list();
        for (Series d : list)
            if (d.stateOrdinal != SeriesState.Done.ordinal())
                d.delete();
    }

    public String getTimesPerformance (Context context) {
        // For example, a count of 12 gives " 12 " followed by the localized word for times, while
        // 0 gives an empty string.
        return times == 0 ? "" : " " + times + " " + context.getString(R.string.times);
    }

    public static boolean someSeriesAreUndone(){
        TrainingGenerator.fillTrainingIfNotGenerated();
        // Warm-up rows count too, so a single pending warm-up makes this true.
        for (Series series : Series.getTodaySeries())
            if (series.isNotDone())
                return true;
        return false;
    }

    public Stand toStand () {
        // The count becomes the stand's reps, so a series done 12 times gives a stand of 12 for
        // the group that its exercise reports.
        return new Stand(getExercise().getGroup(), getTimes());
    }

    public static List<Stand> toStand(List<Series> serieses) {
        List<Stand> stands = new ArrayList<>();
        for (Series series : serieses)
            stands.add(series.toStand());
        return stands;
    }

    public static enum Type {
        Normal,
        Extra,
        WarmUp,
        Stretching
    }

    public static enum SeriesState {
        Todo,
        Done,
        Undone,
        TooHard
    }

    private class NoTimesError extends Error{}

    public void setDay(int day) {
        this.day = day;
    }
}
