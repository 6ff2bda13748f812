/*
 * Describes one questionnaire with its full question tree: the questionnaire's own text fields, a
 * list of ScaleTopic questions, and under each question a list of ScaleOption choices. In the
 * sample data, each option's topicsId equals the id of the topic that holds it, and that is the
 * link from option back to question. All three classes implement Serializable, so the whole tree
 * can pass through Java serialization as long as the lists themselves are serializable. No class
 * here has setters, so values arrive only through something that writes fields directly, and
 * toString walks the entire tree.
 */
package com.valriren.talnotia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The sample below holds 11 topics with 49 options between them: nine topics of five choices and
 * two of two. toString prints every one of them.
 */
public class InventoryDetails implements Serializable {
    /**
     * id : 1
     * instruction : 1.0。本量表应独立完成，本人不要与他人讨论。 请仔细地阅读每一条指导语，然后根据最近一个月的实际情况，认真地、如实地选择答案并计分（见复诊问卷）。
     * name : 快速睡眠评估
     * abbr : SAQ
     * description : 1.0.健康科学390-395
     * result: 0-7分 正常。8-21 轻度。22-30 中度。 31-40 重度
     * sort : 1
     * scaleTopicsList : [{"id":1,"categoryId":1,"topicLevelOne":"您最近一个月出现以下睡眠问题的严重程度","topicLevelTwo":"(1)入睡困难","sort":1,"scaleOptionsScoreList":[{"id":1,"topicsId":1,"options":"无0分","sort":1},{"id":2,"topicsId":1,"options":"轻度1分","sort":2},{"id":3,"topicsId":1,"options":"中等2分","sort":3},{"id":4,"topicsId":1,"options":"严重3分","sort":4},{"id":5,"topicsId":1,"options":"非常严重4分","sort":5}]},{"id":2,"categoryId":1,"topicLevelOne":"您最近一个月出现以下睡眠问题的严重程度","topicLevelTwo":"(1)早醒","sort":2,"scaleOptionsScoreList":[{"id":6,"topicsId":2,"options":"无0分","sort":1},{"id":7,"topicsId":2,"options":"轻度1分","sort":2},{"id":8,"topicsId":2,"options":"中等2分","sort":3},{"id":9,"topicsId":2,"options":"严重3分","sort":4},{"id":10,"topicsId":2,"options":"非常严重4分","sort":5}]},{"id":3,"categoryId":1,"topicLevelOne":"您最近一个月出现以下睡眠问题的严重程度","topicLevelTwo":"(3)睡不解乏","sort":3,"scaleOptionsScoreList":[{"id":11,"topicsId":3,"options":"无0分","sort":1},{"id":12,"topicsId":3,"options":"轻度1分","sort":2},{"id":13,"topicsId":3,"options":"中等2分","sort":3},{"id":14,"topicsId":3,"options":"严重3分","sort":4},{"id":15,"topicsId":3,"options":"非常严重4分","sort":5}]},{"id":4,"categoryId":1,"topicLevelOne":"您最近一个月出现以下睡眠问题的严重程度","topicLevelTwo":"(4)入睡困难、难醒或凌晨早醒","sort":4,"scaleOptionsScoreList":[{"id":16,"topicsId":4,"options":"无0分","sort":1},{"id":17,"topicsId":4,"options":"轻度1分","sort":2},{"id":18,"topicsId":4,"options":"中等2分","sort":3},{"id":19,"topicsId":4,"options":"严重3分","sort":4},{"id":20,"topicsId":4,"options":"非常严重4分","sort":5}]},{"id":5,"categoryId":1,"topicLevelOne":"您最近一个月出现以下情况的频度","topicLevelTwo":"(5)梦多","sort":5,"scaleOptionsScoreList":[{"id":21,"topicsId":5,"options":"无0分","sort":1},{"id":22,"topicsId":5,"options":"轻度1分","sort":2},{"id":23,"topicsId":5,"options":"中等2分","sort":3},{"id":24,"topicsId":5,"options":"严重3分","sort":4},{"id":25,"topicsId":5,"options":"非常严重4分","sort":5}]},{"id":6,"categoryId":1,"topicLevelOne":"您最近一个月出现以下情况的频度","topicLevelTwo":"(6)不能胜任工作/学习","sort":6,"scaleOptionsScoreList":[{"id":26,"topicsId":6,"options":"从不0分","sort":1},{"id":27,"topicsId":6,"options":"很少1分","sort":2},{"id":28,"topicsId":6,"options":"有时2分","sort":3},{"id":29,"topicsId":6,"options":"经常3分","sort":4},{"id":30,"topicsId":6,"options":"总是4分","sort":5}]},{"id":7,"categoryId":1,"topicLevelOne":"您最近一个月出现以下情况的频度","topicLevelTwo":"(7)做事情无法集中精力 ","sort":7,"scaleOptionsScoreList":[{"id":31,"topicsId":7,"options":"从不0分","sort":1},{"id":32,"topicsId":7,"options":"很少1分","sort":2},{"id":33,"topicsId":7,"options":"有时2分","sort":3},{"id":34,"topicsId":7,"options":"经常3分","sort":4},{"id":35,"topicsId":7,"options":"总是4分","sort":5}]},{"id":8,"categoryId":1,"topicLevelOne":"您最近一个月出现以下情况的频度","topicLevelTwo":"(8)易激惹、焦虑、紧张","sort":8,"scaleOptionsScoreList":[{"id":36,"topicsId":8,"options":"从不0分","sort":1},{"id":37,"topicsId":8,"options":"很少1分","sort":2},{"id":38,"topicsId":8,"options":"有时2分","sort":3},{"id":39,"topicsId":8,"options":"经常3分","sort":4},{"id":40,"topicsId":8,"options":"总是4分","sort":5}]},{"id":9,"categoryId":1,"topicLevelOne":"您最近一个月出现以下情况的频度","topicLevelTwo":"(9)不愿开口，不愿人多的场合","sort":9,"scaleOptionsScoreList":[{"id":41,"topicsId":9,"options":"从不0分","sort":1},{"id":42,"topicsId":9,"options":"很少1分","sort":2},{"id":43,"topicsId":9,"options":"有时2分","sort":3},{"id":44,"topicsId":9,"options":"经常3分","sort":4},{"id":45,"topicsId":9,"options":"总是4分","sort":5}]},{"id":10,"categoryId":1,"topicLevelOne":"您最近一个月是否出现下面的情况","topicLevelTwo":"(10)您是否未使用任何措施来预防睡眠障碍","sort":10,"scaleOptionsScoreList":[{"id":46,"topicsId":10,"options":"否0分","sort":1},{"id":47,"topicsId":10,"options":"是4分","sort":2}]},{"id":11,"categoryId":1,"topicLevelOne":"您最近一个月是否出现下面的情况","topicLevelTwo":"(11)服用睡眠药物或借用其他方式促进睡眠","sort":11,"scaleOptionsScoreList":[{"id":48,"topicsId":11,"options":"否0分","sort":1},{"id":49,"topicsId":11,"options":"是4分","sort":2}]}]
     */

    private int id;
    private String instruction;
    private String name;
    private String abbr;
    private String description;
    /**
     * result, abbr and sort have no getter. result holds the score bands as text, as the sample
     * shows, and nothing here maps a total score onto those bands.
     */
    private String result;
    /**
     * Position of this questionnaire among others. getScaleTopicsList returns topics in the order
     * received, not sorted by any sort field.
     */
    private int sort;
    /**
     * Null if the response has no topics, so callers iterating it have to handle that case.
     */
    private List<ScaleTopic> scaleTopicsList;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getName() {
        return name;
    }

    public List<ScaleTopic> getScaleTopicsList() {
        return scaleTopicsList;
    }

    @Override
    public String toString() {
        return "InventoryDetails{" +
                "id=" + id +
                ", instruction='" + instruction + '\'' +
                ", name='" + name + '\'' +
                ", abbr='" + abbr + '\'' +
                ", description='" + description + '\'' +
                ", result='" + result + '\'' +
                ", sort=" + sort +
                ", scaleTopicsList=" + scaleTopicsList +
                '}';
    }

    /**
     * One question. In the sample, topicLevelOne is a group heading repeated across several
     * topics, while topicLevelTwo is the text of the single question. Grouping questions by
     * heading therefore means comparing topicLevelOne strings.
     */
    public static class ScaleTopic implements Serializable {
        /**
         * id : 1
         * categoryId : 1
         * topicLevelOne : 您最近一个月出现以下睡眠问题的严重程度
         * topicLevelTwo : (1)入睡困难
         * sort : 1
         * scaleOptionsScoreList : [{"id":1,"topicsId":1,"options":"无0分","sort":1},{"id":2,"topicsId":1,"options":"轻度1分","sort":2},{"id":3,"topicsId":1,"options":"中等2分","sort":3},{"id":4,"topicsId":1,"options":"严重3分","sort":4},{"id":5,"topicsId":1,"options":"非常严重4分","sort":5}]
         */

        private int id;
        /**
         * In the sample, every topic has categoryId 1, which equals the id of the questionnaire
         * that contains them.
         */
        private int categoryId;
        private String topicLevelOne;
        private String topicLevelTwo;
        /**
         * Stored and printed, but has no getter.
         */
        private int sort;
        /**
         * Answer choices for this question. The sample has five for most topics and two for the
         * last two.
         */
        private List<ScaleOption> scaleOptionsScoreList;

        public int getCategoryId() {
            return categoryId;
        }

        public int getId() {
            return id;
        }

        public List<ScaleOption> getScaleOptionsScoreList() {
            return scaleOptionsScoreList;
        }

        public String getTopicLevelOne() {
            return topicLevelOne;
        }

        public String getTopicLevelTwo() {
            return topicLevelTwo;
        }

        @Override
        public String toString() {
            return "ScaleTopic{" +
                    "id=" + id +
                    ", categoryId=" + categoryId +
                    ", topicLevelOne='" + topicLevelOne + '\'' +
                    ", topicLevelTwo='" + topicLevelTwo + '\'' +
                    ", sort=" + sort +
                    ", scaleOptionsScoreList=" + scaleOptionsScoreList +
                    '}';
        }
    }

    /**
     * One answer choice. No numeric score field exists; the points appear only inside the options
     * text. In the sample, five-choice topics have points equal to sort minus 1 (sort 3 is
     * "中等2分"), but two-choice topics break that pattern (sort 2 is "是4分"), so sort alone cannot
     * give the score.
     */
    public static class ScaleOption implements Serializable {
        /**
         * id : 1
         * topicsId : 1
         * options : 无0分
         * sort : 1
         */

        private int id;
        private int topicsId;
        private String options;
        private int sort;

        public int getId() {
            return id;
        }

        public String getOptions() {
            return options;
        }

        /**
         * Position of the choice within its topic; it starts at 1 in the sample.
         */
        public int getSort() {
            return sort;
        }

        /**
         * Equals the id of the ScaleTopic that lists this option, as in the sample where options 1
         * to 5 sit under topic 1.
         */
        public int getTopicsId() {
            return topicsId;
        }

        @Override
        public String toString() {
            return "ScaleOption{" +
                    "id=" + id +
                    ", topicsId=" + topicsId +
                    ", options='" + options + '\'' +
                    ", sort=" + sort +
                    '}';
        }
    }
}
