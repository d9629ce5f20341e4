/*
 * Feeds two quest JSON documents straight into the repository's apply step and checks which of
 * them load; one unknown reward type keeps an otherwise valid quest out.
 */
package com.quateto.quest;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quateto.quest.availability.WeeklyAvailability;
import com.quateto.quest.reward.CoinsReward;
import com.quateto.quest.task.subordinate.SubordinateSkillTask;

import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3695;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class QuestRepositoryTest {
    private static JsonElement json(String text) {
        return JsonParser.parseString(text);
    }

    @Test
    void loadsQuestFilesAndSkipsOneWithAnUnknownReward() {
        class_2960 good = class_2960.method_60655("beyond_gacha_c", "good");
        class_2960 bad = class_2960.method_60655("beyond_gacha_c", "bad");
        // The good quest must decode into a weekly availability, a subordinate_skill task with no
        // target and amount 2, and a 50-coin reward.
        new QuestRepository().method_18788(Map.of(
                good, json("""
                        {"id": "beyond_gacha_c:good", "availability": {"type": "weekly", "day": 2},
                         "tasks": [{"type": "subordinate_skill", "id": "learn", "amount": 2}],
                         "rewards": [{"type": "coins", "amount": 50}]}"""),
                bad, json("""
                        {"id": "beyond_gacha_c:bad", "availability": {"type": "always"},
                         "tasks": [{"type": "player_join", "id": "join"}],
                         "rewards": [{"type": "gems", "amount": 5}]}""")
        ), null, class_3695.INACTIVE);

        Quest quest = QuestRepository.get(good);
        assertNotNull(quest);
        assertInstanceOf(WeeklyAvailability.class, quest.availability());
        assertInstanceOf(SubordinateSkillTask.class, quest.tasks().get(0));
        assertEquals(2, ((SubordinateSkillTask) quest.tasks().get(0)).getAmount());
        assertEquals(50, ((CoinsReward) quest.rewards().get(0)).getAmount());
        // "gems" has no codec in QuestRegistries, so getReward gives null and the whole bad quest
        // is dropped, not just its reward.
        assertNull(QuestRepository.get(bad));
    }
}
