/*
 * Defines fixed weekly workout schedules as enum constants, each carrying two string resource IDs
 * and seven per-day lists of Stand entries. The constructor creates the seven empty lists, then
 * the static block, which runs after every constant exists, fills them through addStand; NONE is
 * left with no entries. Callers read a day's list either by WeekDay or by a java.util.Calendar day
 * constant, which calendarDayToWeekDay translates to the list index.
 */
package pl.nortania.logic.trainingclasses;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pl.nortania.activities.R;

public enum TrainingPlan{
        NONE(R.string.trainingPlanNoneName, R.string.trainingPlanNonePerformance),
        NewBlood(R.string.trainingPlanNewBloodName, R.string.trainingPlanNewBloodPerformance),
        GoodBehavior(R.string.trainingPlanGoodBehaviorName, R.string.trainingPlanGoodBehaviorPerformance),
        Veterano(R.string.trainingPlanVeteranName, R.string.trainingPlanVeteranPerformance),
        SolitaryConfinement(R.string.trainingPlanSolitaryConfinementName, R.string.trainingPlanSolitaryConfinementPerformance),
        Supermax(R.string.trainingPlanSupermaxName, R.string.trainingPlanSupermaxPerformance);

        static {
            NewBlood.addStand(WeekDay.MONDAY, new Stand(ExerciseGroup.PUSH_UPS, 3));
            NewBlood.addStand(WeekDay.MONDAY, new Stand(ExerciseGroup.LEG_RISES, 3));
            NewBlood.addStand(WeekDay.FRIDAY, new Stand(ExerciseGroup.PULL_UPS, 3));
            NewBlood.addStand(WeekDay.FRIDAY, new Stand(ExerciseGroup.SQUATS, 3));

            GoodBehavior.addStand(WeekDay.MONDAY, new Stand(ExerciseGroup.PUSH_UPS, 2));
            GoodBehavior.addStand(WeekDay.MONDAY, new Stand(ExerciseGroup.LEG_RISES, 2));
            GoodBehavior.addStand(WeekDay.WEDNESDAY, new Stand(ExerciseGroup.PULL_UPS, 2));
            GoodBehavior.addStand(WeekDay.WEDNESDAY, new Stand(ExerciseGroup.SQUATS, 2));
            GoodBehavior.addStand(WeekDay.FRIDAY, new Stand(ExerciseGroup.HANDSTAND_PUSH_UPS, 2));
            GoodBehavior.addStand(WeekDay.FRIDAY, new Stand(ExerciseGroup.BRIDGES, 2));

            Veterano.addStand(WeekDay.MONDAY, new Stand(ExerciseGroup.PULL_UPS, 3));
            Veterano.addStand(WeekDay.TUESDAY, new Stand(ExerciseGroup.BRIDGES, 3));
            Veterano.addStand(WeekDay.WEDNESDAY, new Stand(ExerciseGroup.HANDSTAND_PUSH_UPS, 3));
            Veterano.addStand(WeekDay.THURSDAY, new Stand(ExerciseGroup.LEG_RISES, 3));
            Veterano.addStand(WeekDay.FRIDAY, new Stand(ExerciseGroup.SQUATS, 3));
            Veterano.addStand(WeekDay.SATURDAY, new Stand(ExerciseGroup.PUSH_UPS, 3));

            SolitaryConfinement.addStand(WeekDay.MONDAY, new Stand(ExerciseGroup.PULL_UPS, 3));
            SolitaryConfinement.addStand(WeekDay.MONDAY, new Stand(ExerciseGroup.SQUATS, 3));
            SolitaryConfinement.addStand(WeekDay.TUESDAY, new Stand(ExerciseGroup.PUSH_UPS, 3));
            SolitaryConfinement.addStand(WeekDay.TUESDAY, new Stand(ExerciseGroup.LEG_RISES, 3));
            SolitaryConfinement.addStand(WeekDay.WEDNESDAY, new Stand(ExerciseGroup.HANDSTAND_PUSH_UPS, 3));
            SolitaryConfinement.addStand(WeekDay.WEDNESDAY, new Stand(ExerciseGroup.BRIDGES, 3));
            SolitaryConfinement.addStand(WeekDay.THURSDAY, new Stand(ExerciseGroup.PULL_UPS, 3));
            SolitaryConfinement.addStand(WeekDay.THURSDAY, new Stand(ExerciseGroup.SQUATS, 3));
            SolitaryConfinement.addStand(WeekDay.FRIDAY, new Stand(ExerciseGroup.PUSH_UPS, 3));
            SolitaryConfinement.addStand(WeekDay.FRIDAY, new Stand(ExerciseGroup.LEG_RISES, 3));
            SolitaryConfinement.addStand(WeekDay.SATURDAY, new Stand(ExerciseGroup.HANDSTAND_PUSH_UPS, 3));
            SolitaryConfinement.addStand(WeekDay.SATURDAY, new Stand(ExerciseGroup.BRIDGES, 3));

            Supermax.addStand(WeekDay.MONDAY, new Stand(ExerciseGroup.PULL_UPS, 10));
            Supermax.addStand(WeekDay.TUESDAY, new Stand(ExerciseGroup.PUSH_UPS, 10));
            Supermax.addStand(WeekDay.WEDNESDAY, new Stand(ExerciseGroup.BRIDGES, 10));
            Supermax.addStand(WeekDay.THURSDAY, new Stand(ExerciseGroup.SQUATS, 10));
            Supermax.addStand(WeekDay.FRIDAY, new Stand(ExerciseGroup.LEG_RISES, 10));
            Supermax.addStand(WeekDay.SATURDAY, new Stand(ExerciseGroup.HANDSTAND_PUSH_UPS, 10));
            Supermax.addStand(WeekDay.SUNDAY, new Stand(ExerciseGroup.BRIDGES, 10));
        }

        /**
         * Index 0..6 follows WeekDay.getNum (Monday 0, Sunday 6). Each constant exists once per
         * process, so these lists are shared by every caller, and getDayTraining hands out these
         * same list objects rather than copies.
         */
        List<List<Stand>> trainingPlanList = new ArrayList<>();
        private int nameID;
        private int performanceID;

        TrainingPlan(int nameID, int performanceID) {
            this.nameID = nameID;
            this.performanceID = performanceID;
            // Exactly seven lists so every WeekDay index 0..6 is valid for get; without them
            // addStand and getDayTraining would throw IndexOutOfBoundsException.
            for (int i = 0; i < 7; i++) {
                trainingPlanList.add(new ArrayList<Stand>());
            }
        }

        /**
         * Appends without checking for duplicates, so adding the same stand again for a day leaves
         * two entries in that day's list.
         */
        public void addStand(WeekDay day, Stand stand){
            trainingPlanList.get(day.getNum()).add(stand);
        }

        /**
         * day is a Calendar.DAY_OF_WEEK value; e.g. Calendar.SUNDAY (1) maps to WeekDay.SUNDAY,
         * index 6, so Calendar's Sunday-first numbering lands at the end of this Monday-first
         * list.
         */
        public List<Stand> getDayTraining(int day){
            return trainingPlanList.get(calendarDayToWeekDay(day).getNum());
        }

        public List<Stand> getDayTraining(WeekDay day){
            return trainingPlanList.get(day.getNum());
        }

        /**
         * Any value outside the seven Calendar day constants falls to the default and is treated
         * as Monday, so the method never returns null.
         */
        public static WeekDay calendarDayToWeekDay(int day){
            WeekDay weekDay;
            switch (day){
                case Calendar.SUNDAY:
                    weekDay = WeekDay.SUNDAY;
                    break;
                case Calendar.MONDAY:
                    weekDay = WeekDay.MONDAY;
                    break;
                case Calendar.TUESDAY:
                    weekDay = WeekDay.TUESDAY;
                    break;
                case Calendar.WEDNESDAY:
                    weekDay = WeekDay.WEDNESDAY;
                    break;
                case Calendar.THURSDAY:
                    weekDay = WeekDay.THURSDAY;
                    break;
                case Calendar.FRIDAY:
                    weekDay = WeekDay.FRIDAY;
                    break;
                case Calendar.SATURDAY:
                    weekDay = WeekDay.SATURDAY;
                    break;
                default :
                    weekDay = WeekDay.MONDAY;
                    break;
            }
            return weekDay;
        }

        public int getNameID() {
        return nameID;
    }

    public int getPerformanceID() {
        return performanceID;
    }

    /**
     * num is the position in each plan's seven-element list and name is a string resource ID for
     * display; this Monday-first order differs from Calendar, which starts at Sunday.
     */
    public enum WeekDay{
        MONDAY(0, R.string.monday), TUESDAY(1, R.string.tuesday), WEDNESDAY(2, R.string.wednesday), THURSDAY(3, R.string.thursday), FRIDAY(4, R.string.friday),
        SATURDAY(5, R.string.saturday), SUNDAY(6, R.string.sunday);

        private int num;
        private int name;

        WeekDay(int num, int name) {
            this.num = num;
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public int getName() {
            return name;
        }
    }
}
