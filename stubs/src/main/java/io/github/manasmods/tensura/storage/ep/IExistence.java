// Stand-in for Tensura's IExistence: an entity's EP, magicule, aura, owner and demon-lord state.
package io.github.manasmods.tensura.storage.ep;

import io.github.manasmods.tensura.storage.Alignment;
import java.util.UUID;

public interface IExistence {
    /** EP = max magicule + max aura. */
    double getEP();
    double getMagicule();
    void setMagicule(double magicule);
    double getAura();
    void setAura(double aura);
    /** Stored max values, used when the entity has no tensura max attributes. */
    double getBaseMaxMagicule();
    void setBaseMaxMagicule(double value);
    double getBaseMaxAura();
    void setBaseMaxAura(double value);
    double getGainedEP();
    void setGainedEP(double gainedEP);
    UUID getPermanentOwner();
    void setPermanentOwner(UUID owner);
    boolean isTrueDemonLord();
    void setTrueDemonLord(boolean trueDemonLord);
    Alignment getAlignment();
    void setAlignment(Alignment alignment);
    void markDirty();
}
