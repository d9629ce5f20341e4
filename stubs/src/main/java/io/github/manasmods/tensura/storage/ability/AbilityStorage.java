// Stand-in for Tensura's ability storage: IAbility with 9 slots, saved by skill id.
package io.github.manasmods.tensura.storage.ability;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.storage.api.Storage;
import io.github.manasmods.manascore.storage.api.StorageHolder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

public class AbilityStorage extends Storage implements IAbility {
    public static final int SLOTS = 9;
    private final List<AbilitySlot> slots = new ArrayList<>(Collections.nCopies(SLOTS, AbilitySlot.EMPTY));

    public AbilityStorage(StorageHolder holder) {
        super(holder);
    }

    @Override public List<AbilitySlot> getAbilitySlots() { return Collections.unmodifiableList(slots); }

    @Override
    public void setAbilitySlot(int slot, ManasSkill skill, int mode) {
        if (slot < 0 || slot >= SLOTS) return;
        slots.set(slot, skill == null ? AbilitySlot.EMPTY : new AbilitySlot(skill, mode));
        markDirty();
    }

    @Override
    public void save(class_2487 data) {
        for (int i = 0; i < SLOTS; i++) {
            AbilitySlot s = slots.get(i);
            class_2960 id = s.getSkill() == null ? null : s.getSkill().getRegistryName();
            if (id == null) continue;
            class_2487 tag = new class_2487();
            tag.method_10582("skill", id.toString());
            tag.method_10569("mode", s.getMode());
            data.method_10566("slot" + i, tag);
        }
    }

    @Override
    public void load(class_2487 data) {
        for (int i = 0; i < SLOTS; i++) {
            slots.set(i, AbilitySlot.EMPTY);
            if (!data.method_10545("slot" + i)) continue;
            class_2487 tag = data.method_10562("slot" + i);
            ManasSkill skill = SkillAPI.getSkillRegistry().get(class_2960.method_60654(tag.method_10558("skill")));
            if (skill != null) slots.set(i, new AbilitySlot(skill, tag.method_10550("mode")));
        }
    }
}
