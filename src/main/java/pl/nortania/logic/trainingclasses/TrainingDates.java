/*
 * Marks days on which training has been generated, one row per call to addTodayToDatesTable, each
 * stamped with the current day by the instance initializer.
 */
package pl.nortania.logic.trainingclasses;

import com.orm.SugarRecord;
import com.orm.query.Select;

import java.util.List;

public class TrainingDates extends SugarRecord {
    private Integer day;

    {day = Day.getDay();}

    public static void addTodayToDatesTable() {
        new TrainingDates().save();
    }

    public static void deleteTodayFromDatesTable() {
        List<TrainingDates> list = Select.from(TrainingDates.class).where(" day = " + Day.getDay()).list();
        for (TrainingDates d : list)
            d.delete();
    }

    public static boolean isTodayOnDatesTable(){
        // True when at least one row for today exists, so duplicate rows change nothing.
        return Select.from(TrainingDates.class).where(" day = " + Day.getDay()).list().size() != 0;
    }
}
