package com.quateto;

import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.network.packets.c2s.CharacterActionC2SPacket;

import net.fabricmc.loader.StandInHost;
import net.minecraft.class_1309;

/** Test helper: a deployed companion and a summoned entity, through the stand-in host. */
public final class TestHost {
    private TestHost() { }

    /** Gives the player a contract of the hero and deploys it as the contract screen does. */
    public static CharacterContract deploy(StandInHost host, String heroId) {
        return deploy(host, heroId, 1);
    }

    /** As {@link #deploy(StandInHost, String)}, with the contract evolved to the given level first. */
    public static CharacterContract deploy(StandInHost host, String heroId, int evolution) {
        CharacterContract contract = new CharacterContract(BeyondGachaC.rl(heroId));
        contract.setEvolution(evolution);
        // The contract is stored first, because the deploy packet refers to it only by UUID.
        PlayerInfoStorage.getOrLoad(host.player().method_5667()).addContractSync(contract);
        CharacterActionC2SPacket.send(CharacterActionC2SPacket.Action.DEPLOY, contract.getUuid());
        // One tick lets the server handle the deploy before callers look up the companion.
        host.run("tick");
        return contract;
    }

    public static class_1309 summon(StandInHost host, String type) {
        String summoned = host.run("/summon " + type);
        // Takes N from the "(id N)" text in the summon output; (?s) lets it span lines. Output
        // without it makes parseInt throw NumberFormatException.
        return (class_1309) host.level().method_8469(Integer.parseInt(summoned.replaceAll("(?s).*\\(id (\\d+)\\).*", "$1")));
    }
}
