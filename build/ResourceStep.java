// The build's resource step (run by exec-maven-plugin with `java ResourceStep.java <project> <buildDir>`):
// unpacks the AARs Maven copied, puts their classes on the class path, makes their res readable by Debian's
// aapt v1, pins the ids of the two committed R files through values/public.xml, runs aapt, checks the ids and
// writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class ResourceStep {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Set once at the start of main and read by unpack, which places its extraction directories
     * under build, so no other method may run before main assigns them.
     */
    static Path project, build;

    public static void main(String[] args) throws Exception {
        project = Paths.get(args[0]).toAbsolutePath();
        build = Paths.get(args[1]).toAbsolutePath();
        Path classes = Files.createDirectories(build.resolve("classes"));
        Path testClasses = Files.createDirectories(build.resolve("test-classes"));
        // Collected before any AAR is unpacked, because rewriteRes uses these names to decide
        // which android: attributes and items to keep.
        Set<String> known = frameworkAttrs();
        List<Aar> aars = new ArrayList<>();
        for (Path f : list(build.resolve("aars"), ".aar")) aars.add(unpack(f, classes, known));
        // Test AARs only add classes to test-classes. Their res is rewritten but never passed to
        // aapt, and their assets are not merged.
        for (Path f : list(build.resolve("test-aars"), ".aar")) unpack(f, testClasses, known);
        // The ordered list fixes the sequence of the -S options and the order in which AAR assets
        // are copied below.
        aars = order(aars);

        Path appRes = build.resolve("res-app");
        // Rebuilt from scratch each run, so a public.xml or a stale file from an earlier run
        // cannot linger.
        deleteTree(appRes);
        copyTree(project.resolve("src/main/res"), appRes);
        // A TreeMap keeps types and names sorted, so public.xml and the id report list them in a
        // stable order. A type/name found in both R files takes the id from the second file read.
        Map<String, Map<String, Long>> pinned = new TreeMap<>();
        readR(project.resolve("src/main/java/com/wt/smart_village/R.java"), pinned);
        readR(project.resolve("src/main/java/com/valtavia/library/R.java"), pinned);
        writePublic(appRes, aars, pinned);

        Path assets = build.resolve("assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        if (Files.isDirectory(project.resolve("src/main/assets"))) copyTree(project.resolve("src/main/assets"), assets);
        // copyTree replaces existing files, so an asset with the same path in a later AAR
        // overwrites the project's or an earlier AAR's copy.
        for (Aar a : aars) if (Files.isDirectory(a.dir.resolve("assets"))) copyTree(a.dir.resolve("assets"), assets);

        Path gen = build.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m writes R.java into package directories under -J. --auto-add-overlay lets the later -S
        // directories add resources that the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", gen.toString(), "-F", build.resolve("resources.ap_").toString(), "-A", assets.toString()));
        // Only AARs with resources contribute their manifest package. Duplicates are dropped and
        // the rest are joined with ':', so aapt also writes an R class for each of those packages.
        String extra = aars.stream().filter(a -> a.hasRes).map(a -> a.pkg).distinct().collect(Collectors.joining(":"));
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(extra); }
        cmd.add("-S"); cmd.add(appRes.toString());
        for (Aar a : aars) if (Files.isDirectory(a.dir.resolve("res"))) { cmd.add("-S"); cmd.add(a.dir.resolve("res").toString()); }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The merged output is read to the end before waitFor, so aapt cannot stall on a full
        // pipe.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            // With a third argument of "true", the failure is only reported. The return skips the
            // id check and the Robolectric config for this run.
            if (args.length > 2 && args[2].equals("true")) { System.err.println("aapt failed; going on (-Dres.lenient=true)"); return; }
            throw new IllegalStateException("aapt failed");
        }

        Path appR = gen.resolve("com/wt/smart_village/R.java");
        Map<String, Map<String, Long>> given = new TreeMap<>();
        readR(appR, given);
        List<String> diff = new ArrayList<>();
        // Only pinned ids are checked, and extra ids from aapt are ignored. Example: committed
        // drawable/logo 0x7f080012 against aapt's 0x7f080013 adds "drawable/logo committed
        // 0x7f080012 aapt 0x7f080013". A name aapt did not produce reports "none".
        pinned.forEach((type, names) -> names.forEach((name, id) -> {
            Long got = given.getOrDefault(type, Map.of()).get(name);
            if (!id.equals(got)) diff.add(type + "/" + name + " committed 0x" + Long.toHexString(id) + " aapt " + (got == null ? "none" : "0x" + Long.toHexString(got)));
        }));
        if (!diff.isEmpty()) { diff.forEach(System.err::println); throw new IllegalStateException(diff.size() + " R ids differ from the committed R files"); }
        // Removed after the check, leaving the committed src/main/java copy as the only
        // com.wt.smart_village.R.
        Files.delete(appR);
        stripComments(gen);

        // Placed under com/android/tools in test-classes so it is on the test class path. It
        // points at the manifest, the packaged resources.ap_, the merged assets and the app
        // package.
        Path cfg = Files.createDirectories(testClasses.resolve("com/android/tools")).resolve("test_config.properties");
        Files.writeString(cfg, "android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + build.resolve("resources.ap_") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=com.wt.smart_village\n");
    }

    /**
     * name is the file name without ".aar" and dir is its extraction directory under aar-x. pkg is
     * the manifest package, or "" if there is none. deps holds the artifactIds read from the
     * sibling .pom.
     */
    static class Aar { String name, pkg; Path dir; boolean hasRes; List<String> deps = new ArrayList<>(); }

    static List<Path> list(Path dir, String ext) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        // Sorting gives the same processing order on every run. A missing directory yields an
        // empty list.
        try (Stream<Path> s = Files.list(dir)) { return s.filter(f -> f.toString().endsWith(ext)).sorted().collect(Collectors.toList()); }
    }

    /**
     * Example: aars/appcompat-1.2.0.aar gives the name appcompat-1.2.0 and the directory
     * build/aar-x/appcompat-1.2.0. The .done marker skips re-extraction on later runs. The
     * per-classes-directory marker .aar-<name> re-copies the jars when only the classes directory
     * was cleaned.
     */
    static Aar unpack(Path file, Path classes, Set<String> known) throws IOException {
        Aar a = new Aar();
        a.name = file.getFileName().toString().replaceAll("\\.aar$", "");
        a.dir = build.resolve("aar-x").resolve(a.name);
        Path done = a.dir.resolve(".done");
        if (!Files.exists(done)) {
            // Without .done, a half-finished earlier extraction may exist, so it is wiped first.
            deleteTree(a.dir);
            unzip(Files.newInputStream(file), a.dir);
            Path libs = a.dir.resolve("libs");
            List<Path> jars = new ArrayList<>();
            if (Files.exists(a.dir.resolve("classes.jar"))) jars.add(a.dir.resolve("classes.jar"));
            jars.addAll(list(libs, ".jar"));
            for (Path j : jars) unzipClasses(j, classes);
            if (Files.isDirectory(a.dir.resolve("res"))) rewriteRes(a.dir.resolve("res"), known);
            // Written last, so an extraction interrupted before this point is redone from scratch
            // next time.
            Files.writeString(done, "");
        } else if (!Files.exists(classes.resolve(".aar-" + a.name))) {
            if (Files.exists(a.dir.resolve("classes.jar"))) unzipClasses(a.dir.resolve("classes.jar"), classes);
            for (Path j : list(a.dir.resolve("libs"), ".jar")) unzipClasses(j, classes);
        }
        // Both branches end here, so the classes directory is always marked as holding this AAR's
        // jars.
        Files.writeString(classes.resolve(".aar-" + a.name), "");
        String manifest = Files.readString(a.dir.resolve("AndroidManifest.xml"));
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        a.pkg = m.find() ? m.group(1) : "";
        Path rtxt = a.dir.resolve("R.txt");
        boolean res = false;
        if (Files.isDirectory(a.dir.resolve("res"))) try (Stream<Path> s = Files.walk(a.dir.resolve("res"))) { res = s.anyMatch(Files::isRegularFile); }
        // An AAR counts as having resources if res holds any file or its R.txt is non-empty.
        a.hasRes = res || (Files.exists(rtxt) && Files.size(rtxt) > 0);
        Path pom = file.resolveSibling(a.name + ".pom");
        if (Files.exists(pom)) {
            // dependencyManagement blocks are cut out first so that managed versions are not taken
            // as dependencies. The lazy match then takes the first artifactId inside each
            // dependency block.
            String x = Files.readString(pom).replaceAll("(?s)<dependencyManagement>.*?</dependencyManagement>", "");
            Matcher d = Pattern.compile("(?s)<dependency>.*?<artifactId>([^<]+)</artifactId>.*?</dependency>").matcher(x);
            while (d.find()) a.deps.add(d.group(1).trim());
        }
        return a;
    }

    /** Each AAR before the AARs it depends on (aapt: the first -S wins). */
    static List<Aar> order(List<Aar> aars) {
        Map<String, Aar> byArtifact = new HashMap<>();
        // The version suffix is stripped so the key matches pom artifactIds. "appcompat-1.2.0"
        // gives "appcompat" and "core-1.3.0-alpha01" gives "core". If two AARs share an
        // artifactId, the later one in the list wins.
        for (Aar a : aars) byArtifact.put(a.name.replaceAll("-[0-9][^-]*(-[a-z]+[0-9.]*)?$", ""), a);
        List<Aar> post = new ArrayList<>();
        Set<Aar> seen = new HashSet<>();
        // Depth-first post-order places dependencies before dependents, and the reverse below puts
        // each AAR ahead of its dependencies. Example: A depends on B, so post is [B, A], which
        // reversed gives [A, B]. Dependencies that are not among the AARs are skipped. The seen
        // set stops cycles from looping.
        for (Aar a : aars) visit(a, byArtifact, seen, post);
        Collections.reverse(post);
        return post;
    }

    static void visit(Aar a, Map<String, Aar> by, Set<Aar> seen, List<Aar> post) {
        if (!seen.add(a)) return;
        for (String d : a.deps) if (by.containsKey(d)) visit(by.get(d), by, seen, post);
        post.add(a);
    }

    static void unzip(InputStream in, Path to) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Entries whose normalised path falls outside the target directory are skipped.
                Path t = to.resolve(e.getName()).normalize();
                if (!t.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                // Parent directories are created because an archive may list a file without its
                // directory entry.
                Files.createDirectories(t.getParent());
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path to) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // META-INF entries are not copied. Other paths shared by several jars take the
                // content of the jar copied last.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path t = to.resolve(e.getName()).normalize();
                if (!t.startsWith(to)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static Set<String> frameworkAttrs() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> names = new HashSet<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            // Keeps names whose id starts with 0x0101 and whose type is android:attr. The optional
            // ':' drops the colon that follows the name.
            Pattern spec = Pattern.compile("spec resource 0x0101[0-9a-f]{4} android:attr/(\\S+?):?\\s");
            for (String line; (line = r.readLine()) != null; ) {
                // The appended space lets a name at the very end of a line still meet the trailing
                // \s.
                Matcher m = spec.matcher(line + " ");
                if (m.find()) names.add(m.group(1));
            }
        }
        // The exit status is not checked. If aapt prints nothing, the set is empty and every
        // android: attribute in AAR res counts as unknown.
        p.waitFor();
        return names;
    }

    /** Rewrites of an AAR's res that aapt v1 (API 29) needs. */
    static void rewriteRes(Path res, Set<String> known) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        Pattern version = Pattern.compile("-v(\\d+)(-|$)");
        for (Path d : dirs) {
            Matcher m = version.matcher(d.getFileName().toString());
            // Example: values-v31 and drawable-night-v30 are deleted, values-v29 is kept, and
            // values-land is not touched.
            if (m.find() && Integer.parseInt(m.group(1)) > 29) deleteTree(d);
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("(?s)<macro name=\"([^\"]+)\">(.*?)</macro>");
        // Macros are gathered from every XML file of this AAR before any file is rewritten, so a
        // macro used in a different file than the one defining it is still inlined.
        for (Path f : files) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Pattern unknownAttr = Pattern.compile("\\s+android:([A-Za-z_]+)=\"[^\"]*\"");
        Pattern styleableAttr = Pattern.compile("<attr name=\"android:([A-Za-z_]+)\"\\s*/>");
        Pattern item = Pattern.compile("(?s)<item name=\"android:([A-Za-z_]+)\"[^>]*>.*?</item>");
        for (Path f : files) {
            String x = Files.readString(f), o = x;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            x = macro.matcher(x).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet()) x = x.replace("@macro/" + e.getKey(), e.getValue());
            if (values) {
                // In values files, <id> elements become id items, format is removed from android:
                // attrs, and percent dimens become fraction items. Example: <dimen
                // name="w">50%</dimen> turns into <item type="dimen" format="fraction"
                // name="w">50%</item>.
                x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                // A styleable entry for a framework attr that aapt lacks becomes a local attr
                // named android_<name> with a broad format, so the styleable still has an entry at
                // that place.
                x = replace(x, styleableAttr, m -> known.contains(m.group(1)) ? m.group() :
                        "<attr name=\"android_" + m.group(1) + "\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>");
                // Style items that set an unknown framework attr are dropped whole, value
                // included.
                x = replace(x, item, m -> known.contains(m.group(1)) ? m.group() : "");
            } else {
                // In layouts and other non-values XML, each reference becomes a declaration, so an
                // id used before it is declared is still created.
                x = x.replace("\"@id/", "\"@+id/");
            }
            // Applied to every XML file: any android:x="..." attribute whose name aapt does not
            // know is deleted.
            x = replace(x, unknownAttr, m -> known.contains(m.group(1)) ? m.group() : "");
            // Unchanged files are not rewritten.
            if (!x.equals(o)) Files.writeString(f, x);
        }
    }

    static String replace(String x, Pattern p, java.util.function.Function<Matcher, String> f) {
        Matcher m = p.matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    /** type -> name -> id of the int fields (styleable arrays and indexes left out). */
    static void readR(Path r, Map<String, Map<String, Long>> into) throws IOException {
        String type = null;
        Pattern cls = Pattern.compile("public static final class (\\w+)");
        Pattern field = Pattern.compile("public static (?:final )?int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);");
        // type is the last class header seen, and fields before any class header are ignored.
        // Example: "public static final int icon=0x7f080001;" under class drawable records
        // drawable/icon = 2131230721. int[] arrays never match the field pattern.
        for (String line : Files.readAllLines(r)) {
            Matcher c = cls.matcher(line);
            if (c.find()) { type = c.group(1); continue; }
            Matcher f = field.matcher(line);
            if (f.find() && type != null && !type.equals("styleable")) {
                String v = f.group(2);
                into.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), v.startsWith("0x") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v));
            }
        }
    }

    /**
     * R field names show '.' as '_', so the real names are recovered by scanning values files for
     * names that contain '.'. Example: style Theme.App becomes R field Theme_App, which is written
     * back as Theme.App. The first match wins, with the app's res scanned before the AARs'. Names
     * with no dotted match are written as they are.
     */
    static void writePublic(Path appRes, List<Aar> aars, Map<String, Map<String, Long>> pinned) throws IOException {
        Map<String, String> dotted = new HashMap<>();
        List<Path> roots = new ArrayList<>(List.of(appRes));
        for (Aar a : aars) roots.add(a.dir.resolve("res"));
        Pattern name = Pattern.compile("name=\"([^\"]*\\.[^\"]*)\"");
        for (Path root : roots) {
            if (!Files.isDirectory(root)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(root)) { files = s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")).collect(Collectors.toList()); }
            for (Path f : files) {
                Matcher m = name.matcher(Files.readString(f));
                while (m.find()) dotted.putIfAbsent(m.group(1).replace('.', '_'), m.group(1));
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        pinned.forEach((type, names) -> names.forEach((n, id) -> sb.append("  <public type=\"").append(type)
                .append("\" name=\"").append(dotted.getOrDefault(n, n)).append("\" id=\"0x").append(Long.toHexString(id)).append("\"/>\n")));
        sb.append("</resources>\n");
        Files.createDirectories(appRes.resolve("values"));
        // Overwrites any public.xml copied from src/main/res. It must run after res-app is copied
        // and the AARs are unpacked and rewritten.
        Files.writeString(appRes.resolve("values/public.xml"), sb.toString());
    }

    static void stripComments(Path gen) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(gen)) { files = s.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList()); }
        for (Path f : files) {
            Files.writeString(f, Files.readString(f).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("\n\\s*\n", "\n"));
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            // Files.walk lists a directory before its contents, so target directories exist before
            // files are copied into them. Files already in the target that are absent from the
            // source are kept.
            for (Path f : s.collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else { Files.createDirectories(t.getParent()); Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING); }
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order places each path's children before it, so each directory is empty by
            // the time it is deleted. A missing path is a no-op.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
