// Stand-in for Minecraft's server.packs.resources.ResourceManager (class_3300); ofClasspath reads assets/ or data/ from the classpath.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

public interface class_3300 extends class_5912 {
    Set<String> method_14487();
    List<class_3298> method_14489(class_2960 id);
    /** Resources under &lt;ns&gt;/&lt;folder&gt;/ (any depth) whose id passes the filter, sorted by id. */
    Map<class_2960, class_3298> method_14488(String folder, Predicate<class_2960> filter);

    static class_3300 ofClasspath(class_3264 type) { return new Classpath(type, class_3300.class.getClassLoader()); }

    final class Classpath implements class_3300 {
        private final String root;
        private final ClassLoader loader;

        Classpath(class_3264 type, ClassLoader loader) { this.root = type.method_14413(); this.loader = loader; }

        public Optional<class_3298> method_14486(class_2960 id) {
            List<class_3298> stack = method_14489(id);
            return stack.isEmpty() ? Optional.empty() : Optional.of(stack.get(stack.size() - 1));
        }

        public List<class_3298> method_14489(class_2960 id) {
            String path = root + "/" + id.toString().replaceFirst(":", "/");
            List<class_3298> found = new ArrayList<>();
            try {
                for (URL url : Collections.list(loader.getResources(path))) found.add(new class_3298(source(url), url::openStream));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return found;
        }

        public Set<String> method_14487() {
            Set<String> namespaces = new TreeSet<>();
            forEachRoot(dir -> { try (Stream<Path> s = Files.list(dir)) { s.filter(Files::isDirectory).forEach(p -> namespaces.add(name(p))); } });
            return namespaces;
        }

        public Map<class_2960, class_3298> method_14488(String folder, Predicate<class_2960> filter) {
            // Ordering by "namespace:path" text differs from Minecraft, whose listing sorts by the
            // id's own order, path first, then namespace.
            Map<class_2960, class_3298> found = new TreeMap<>(Comparator.comparing(Object::toString));
            forEachRoot(dir -> {
                try (Stream<Path> namespaces = Files.list(dir)) {
                    for (Path ns : namespaces.filter(Files::isDirectory).toList()) {
                        Path base = ns.resolve(folder);
                        if (!Files.isDirectory(base)) continue;
                        try (Stream<Path> files = Files.walk(base)) {
                            for (Path file : files.filter(Files::isRegularFile).toList()) {
                                String rel = ns.relativize(file).toString().replace('\\', '/');
                                // A file name outside [a-z0-9/._-] throws here, whereas
                                // Minecraft's packs skip such a file with a warning.
                                class_2960 id = class_2960.method_60655(name(ns), rel);
                                if (filter.test(id)) found.put(id, method_14486(id).orElseThrow());
                            }
                        }
                    }
                }
            });
            return found;
        }

        private interface DirAction { void run(Path dir) throws IOException; }

        /** Calls the action on every classpath copy of the root folder (directories and jars). */
        private void forEachRoot(DirAction action) {
            try {
                for (URL url : Collections.list(loader.getResources(root + "/"))) {
                    URI uri = url.toURI();
                    if (uri.getScheme().equals("jar")) {
                        FileSystem fs;
                        try { fs = FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException e) { fs = FileSystems.getFileSystem(uri); }
                        action.run(fs.getPath(root));
                    } else {
                        action.run(Paths.get(uri));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }

        private static String name(Path p) { String n = p.getFileName().toString(); return n.endsWith("/") ? n.substring(0, n.length() - 1) : n; }
        private static String source(URL url) { return url.getProtocol().equals("jar") ? url.getPath().replaceFirst("!.*", "") : "classpath"; }
    }
}
