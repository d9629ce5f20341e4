// Stand-in for Tensura's MagicSlashRenderer.
package io.github.manasmods.tensura.client.entity.projectile.magic;

public class MagicSlashRenderer {
}
