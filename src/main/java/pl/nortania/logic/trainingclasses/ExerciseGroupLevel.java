/*
 * Stores, through Sugar ORM, the current level of one exercise group, where the level is an index
 * into that group's exercise list. The group is kept as its enum ordinal, so reordering the
 * ExerciseGroup constants would make existing rows point to other groups. The level setters save
 * each change at once.
 */
package pl.nortania.logic.trainingclasses;

import com.orm.SugarRecord;
import com.orm.query.Select;

import java.util.List;

public class ExerciseGroupLevel extends SugarRecord {
    private Integer exerciseGroupOrdinal = 0;
    /**
     * A new row starts at level 3, the fourth exercise of its group.
     */
    private Integer level = 3;

    public ExerciseGroupLevel(){}

    public ExerciseGroupLevel(ExerciseGroup exerciseGroup, int level){
        this.exerciseGroupOrdinal = exerciseGroup.ordinal();
        this.level = level;
    }

    public int getExerciseGroupOrdinal() {
        return exerciseGroupOrdinal;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        save();
    }

    public void decreaseLevel(){
        // Stops at 0, the first exercise; at 0 nothing is saved.
        if (level != 0){
            level--;
            save();
        }
    }

    /**
     * Never goes past the last exercise in the group.
     */
    public void increaseLevel(){
        // For a ten-exercise group the last level is 9, and at 9 this call neither changes nor
        // saves anything.
        if (ExerciseGroup.values()[exerciseGroupOrdinal].getExercises().size() - 1 != level){
            level++;
            save();
        }
    }

    /**
     * Loads every row and returns the first whose ordinal matches; with no row for the group it
     * throws the checked noGroupLevel, which TrainingGenerator and TrainingList catch.
     */
    public static ExerciseGroupLevel getBy (ExerciseGroup eG) throws  noGroupLevel{
        List<ExerciseGroupLevel> results = Select.from(ExerciseGroupLevel.class).list();
        for (ExerciseGroupLevel r : results)
            if (r.getExerciseGroupOrdinal() == eG.ordinal())
                return r;
        throw new noGroupLevel(eG);
    }

    public Exercise getExercise(){
        return getExerciseGroup().getExercises().get(getLevel());
    }

    public ExerciseGroup getExerciseGroup(){
        return ExerciseGroup.values()[exerciseGroupOrdinal];
    }

    public static class noGroupLevel extends Throwable{
        private ExerciseGroup eG;
        public noGroupLevel(ExerciseGroup eG) {
            super("No level of "+eG.name());
            this.eG = eG;
        }

        public ExerciseGroup getExerciseGroup(){
            return eG;
        }
    }
}
