import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, `java tools/AndroidPrep.java ...`, JDK only):
 *
 * 1. unpacks every AAR listed in the main / test list files (written by
 *    `dependency:build-classpath -Dmdep.includeTypes=aar`): res/, AndroidManifest.xml and R.txt
 *    into WORK/NAME/, the classes of classes.jar and libs/*.jar into the main or test class
 *    output directory (which is on Maven's compile / test class path);
 * 2. runs Debian's aapt once over the app's res/ and every AAR's res/, against
 *    framework-res.apk: R.java for the app package and (--extra-packages) for every library
 *    package with a non-empty R.txt, plus resources.ap_ and R.txt for Robolectric.
 *
 * Usage: java AndroidPrep.java KEY=VALUE...
 *   mainAars, testAars   files holding the AAR paths (path-separator separated)
 *   classes, testClasses class output directories
 *   work                 where AARs are unpacked
 *   manifest, res        the app's AndroidManifest.xml and res/
 *   out                  directory for resources.ap_, R.txt, assets/
 *   gen, testGen         generated R sources for main and for test-only libraries
 *   framework            framework-res.apk given to aapt -I
 *   aapt                 aapt executable (default: aapt)
 *   sources, excluded, sourcesOut   copies the source tree less the files that the excluded
 *                        list names (the README's "## Not in the build" section: one
 *                        "- `path`: why" line each, relative to sources) into sourcesOut, which
 *                        the compilers read
 */
public class AndroidPrep {
    static Map<String, String> opt = new HashMap<>();
    static List<String> extracted = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        long t0 = System.nanoTime();
        if (opt.containsKey("sourcesOut")) filterSources();
        Path work = Paths.get(req("work"));
        List<Path> mainAars = readList(req("mainAars"));
        List<Path> testAars = readList(req("testAars"));
        // test list may repeat main AARs (e.g. when scopes overlap): keep them main only
        Set<String> mainNames = new HashSet<>();
        for (Path p : mainAars) mainNames.add(p.getFileName().toString());
        testAars.removeIf(p -> mainNames.contains(p.getFileName().toString()));

        // files extracted by the previous run are deleted first, so that a changed dependency
        // list leaves no stale library classes in target/classes (no `mvn clean` needed)
        Path ledger = work.resolveSibling(work.getFileName() + "-extracted.txt");
        if (Files.exists(ledger)) for (String f : Files.readAllLines(ledger)) Files.deleteIfExists(Paths.get(f));
        deleteTree(work);
        Map<String, String> seenMeta = new HashMap<>();
        List<Path> mainDirs = new ArrayList<>(), testDirs = new ArrayList<>();
        for (Path aar : mainAars) mainDirs.add(unpack(aar, work, Paths.get(req("classes")), seenMeta));
        for (Path aar : testAars) testDirs.add(unpack(aar, work, Paths.get(req("testClasses")), seenMeta));
        Files.createDirectories(ledger.getParent());
        Files.write(ledger, extracted);
        System.out.printf("AndroidPrep: unpacked %d main + %d test AARs%n", mainDirs.size(), testDirs.size());

        runAapt(mainDirs, testDirs);
        System.out.printf("AndroidPrep: done in %.1f s%n", (System.nanoTime() - t0) / 1e9);
    }

    /** Copies sources into sourcesOut, less the files named by the excluded list. */
    static void filterSources() throws IOException {
        Path src = Paths.get(req("sources")), out = Paths.get(req("sourcesOut"));
        Set<String> excluded = new HashSet<>();
        boolean inList = false;
        for (String line : Files.readAllLines(Paths.get(req("excluded")))) {
            if (line.startsWith("## ")) inList = line.equals("## Not in the build");
            if (!inList || !line.startsWith("- `")) continue;
            String path = line.substring(3, line.indexOf('`', 3));
            if (!Files.exists(src.resolve(path))) throw new IOException("excluded file not found: " + path);
            excluded.add(path);
        }
        deleteTree(out);
        int n = 0;
        try (var s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                if (Files.isDirectory(f) || excluded.contains(rel)) continue;
                Path t = out.resolve(rel);
                Files.createDirectories(t.getParent());
                Files.copy(f, t);
                n++;
            }
        }
        System.out.printf("AndroidPrep: %d sources to compile, %d left out (%s)%n", n, excluded.size(), req("excluded"));
    }

    static String req(String k) {
        String v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing " + k + "=...");
        return v;
    }

    static List<Path> readList(String file) throws IOException {
        List<Path> res = new ArrayList<>();
        Path f = Paths.get(file);
        if (!Files.exists(f)) return res;
        for (String s : Files.readString(f).trim().split(Pattern.quote(File.pathSeparator))) {
            s = s.trim();
            if (s.endsWith(".aar")) res.add(Paths.get(s));
        }
        return res;
    }

    /** Unpacks one AAR; returns its directory under work. */
    static Path unpack(Path aar, Path work, Path classesDir, Map<String, String> seenMeta) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        // <repo>/<group path>/<artifactId>/<version>/<file>: prefix the group's last segment,
        // since e.g. androidx.core:core and androidx.test:core share artifactId and can share versions
        Path versionDir = aar.getParent(), artifactDir = versionDir == null ? null : versionDir.getParent();
        Path groupDir = artifactDir == null ? null : artifactDir.getParent();
        if (groupDir != null && groupDir.getFileName() != null) name = groupDir.getFileName() + "_" + name;
        Path dir = work.resolve(name);
        Files.createDirectories(dir);
        try (ZipFile zf = new ZipFile(aar.toFile())) {
            for (Enumeration<? extends ZipEntry> en = zf.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zf.getInputStream(e)) {
                        extractJar(in, classesDir, name, seenMeta);
                    }
                } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")
                        || n.startsWith("assets/")) {
                    Path t = dir.resolve(n).normalize();
                    if (!t.startsWith(dir)) throw new IOException("bad entry " + n);
                    Files.createDirectories(t.getParent());
                    try (InputStream in = zf.getInputStream(e)) {
                        Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        return dir;
    }

    static void extractJar(InputStream jarStream, Path classesDir, String owner, Map<String, String> seenMeta)
            throws IOException {
        ZipInputStream zin = new ZipInputStream(jarStream);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF")) continue;
            if (n.startsWith("META-INF/") && !n.endsWith(".class")) {
                String prev = seenMeta.put(n, owner);
                if (prev != null && !prev.equals(owner) && n.endsWith(".kotlin_module")) {
                    System.out.println("AndroidPrep: WARNING " + n + " in both " + prev + " and " + owner);
                }
            }
            Path t = classesDir.resolve(n).normalize();
            if (!t.startsWith(classesDir)) throw new IOException("bad entry " + n);
            Files.createDirectories(t.getParent());
            Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
            extracted.add(t.toAbsolutePath().toString());
        }
    }

    static final Pattern PKG = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    static String packageOf(Path dir) throws IOException {
        Path m = dir.resolve("AndroidManifest.xml");
        if (!Files.exists(m)) return null;
        Matcher mm = PKG.matcher(Files.readString(m, StandardCharsets.UTF_8));
        return mm.find() ? mm.group(1) : null;
    }

    static boolean nonEmpty(Path p) throws IOException {
        if (!Files.exists(p)) return false;
        if (Files.isDirectory(p)) try (var s = Files.list(p)) { return s.findAny().isPresent(); }
        return Files.size(p) > 0;
    }

    static void runAapt(List<Path> mainDirs, List<Path> testDirs) throws Exception {
        Path out = Paths.get(req("out")), gen = Paths.get(req("gen")), testGen = Paths.get(req("testGen"));
        String aapt = opt.getOrDefault("aapt", "aapt");
        deleteTree(out);
        deleteTree(gen);
        deleteTree(testGen);
        Files.createDirectories(out.resolve("assets"));
        Files.createDirectories(gen);
        Files.createDirectories(testGen);

        Path framework = Paths.get(req("framework"));
        if (!Files.exists(framework))
            throw new FileNotFoundException(framework + " (apt-get install android-framework-res)");
        Set<String> frameworkAttrs = frameworkAttrs(aapt, framework);

        List<Path> all = new ArrayList<>(mainDirs);
        all.addAll(testDirs);
        int rewritten = 0;
        for (Path d : all) rewritten += makeAapt1Compatible(d.resolve("res"), frameworkAttrs);
        if (rewritten > 0) System.out.printf("AndroidPrep: rewrote %d AAR resource files for aapt 1%n", rewritten);

        Path manifest = out.resolve("AndroidManifest.xml");
        ManifestMerger.merge(Paths.get(req("manifest")), all, manifest);

        Path appGen = out.resolve("r-app");
        Files.createDirectories(appGen);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework.toString(),
                "-J", appGen.toString(), "--output-text-symbols", out.toString(),
                "-F", out.resolve("resources.ap_").toString()));
        // the app's assets (src/main/assets beside res) go into resources.ap_, where Robolectric reads them
        Path assets = Paths.get(req("res")).resolveSibling("assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // first -S wins on conflicts: the app, then main libraries, then test-only ones
        cmd.add("-S");
        cmd.add(req("res"));
        for (Path d : all) {
            if (nonEmpty(d.resolve("res"))) {
                cmd.add("-S");
                cmd.add(d.resolve("res").toString());
            }
        }
        System.out.printf("AndroidPrep: aapt over %d res dirs%n", cmd.stream().filter("-S"::equals).count());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "): " + String.join(" ", cmd));
        copyTree(appGen, gen);

        // library R classes: the fields each AAR's R.txt names, with the app's final ids
        Symbols fin = Symbols.read(out.resolve("R.txt"));
        Set<String> done = new HashSet<>();
        String appPkg = packageOf(null, manifest);
        done.add(appPkg);
        int n = 0;
        for (Path d : all) {
            Path rtxt = d.resolve("R.txt");
            if (!nonEmpty(rtxt)) continue;
            String pkg = packageOf(d);
            if (pkg == null || !done.add(pkg)) continue;
            Path target = (mainDirs.contains(d) ? gen : testGen).resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(target.getParent());
            Files.writeString(target, libraryR(pkg, Symbols.read(rtxt), fin, d.getFileName().toString()));
            n++;
        }
        System.out.printf("AndroidPrep: R for %s + %d library packages%n", appPkg, n);
    }

    static String packageOf(Path dir, Path manifest) throws IOException {
        Matcher mm = PKG.matcher(Files.readString(manifest, StandardCharsets.UTF_8));
        return mm.find() ? mm.group(1) : null;
    }

    /** Names of the attributes framework-res.apk defines (aapt dump resources). */
    static Set<String> frameworkAttrs(String aapt, Path framework) throws Exception {
        Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString())
                .redirectErrorStream(true).start();
        Set<String> res = new HashSet<>();
        Pattern pat = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = pat.matcher(line);
                if (m.find()) res.add(m.group(1));
            }
        }
        if (p.waitFor() != 0 || res.isEmpty()) throw new IllegalStateException("aapt dump resources failed");
        return res;
    }

    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern ANDROID_NAME = Pattern.compile("android:(\\w+)");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([\\d.]+%)</dimen>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:(\\w+)\"");

    /**
     * AARs are made for aapt2; Debian's aapt (1) and its platform-29 framework-res.apk need:
     * {@code <id name="x"/>} written as {@code <item name="x" type="id"/>}, and references to
     * android attributes newer than platform 29 (e.g. android:lStar) dropped. Returns files changed.
     */
    static int makeAapt1Compatible(Path res, Set<String> frameworkAttrs) throws IOException {
        if (!Files.isDirectory(res)) return 0;
        // qualifiers -v30 and up name framework resources that platform 29 lacks
        try (var dirs = Files.list(res)) {
            for (Path d : (Iterable<Path>) dirs::iterator) {
                Matcher v = Pattern.compile("-v(\\d+)$").matcher(d.getFileName().toString());
                if (v.find() && Integer.parseInt(v.group(1)) > 29) deleteTree(d);
            }
        }
        List<Path> xmls;
        try (var s = Files.walk(res)) {
            xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(java.util.stream.Collectors.toList());
        }
        // aapt2 macros: each @macro/name takes the macro's value, and the definitions go
        Map<String, String> macros = new HashMap<>();
        for (Path f : xmls) {
            Matcher mm = MACRO.matcher(Files.readString(f, StandardCharsets.UTF_8));
            while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
        }
        int changed = 0;
        for (Path f : xmls) {
            String t = Files.readString(f, StandardCharsets.UTF_8), o = t;
            t = ID_TAG.matcher(t).replaceAll("<item name=\"$1\" type=\"id\"/>");
            if (!macros.isEmpty()) {
                t = MACRO.matcher(t).replaceAll("");
                Matcher mr = MACRO_REF.matcher(t);
                StringBuilder sb = new StringBuilder();
                while (mr.find()) mr.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group())));
                mr.appendTail(sb);
                t = sb.toString();
            }
            t = PERCENT_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            // a styleable may not give a format to a framework attribute
            t = ANDROID_ATTR_FORMAT.matcher(t).replaceAll("<attr name=\"android:$1\"");
            // aapt2 resolves an @id/ that no file declares with @+id/; aapt 1 needs the +
            if (f.getParent().getFileName().toString().startsWith("layout")) t = t.replace("\"@id/", "\"@+id/");
            Set<String> unknown = new TreeSet<>();
            Matcher m = ANDROID_NAME.matcher(t);
            while (m.find()) {
                String a = m.group(1);
                // only attribute names: android:x="..." , name="android:x"
                int end = m.end();
                boolean isAttrUse = end < t.length() && (t.charAt(end) == '=' || t.charAt(end) == '"');
                if (isAttrUse && !frameworkAttrs.contains(a)) unknown.add(a);
            }
            for (String a : unknown) {
                String q = Pattern.quote(a);
                t = t.replaceAll("<attr\\s+name=\"android:" + q + "\"\\s*(/>|>.*?</attr>)", "");
                t = t.replaceAll("(?s)<item\\s+name=\"android:" + q + "\"[^>]*>.*?</item>", "");
                t = t.replaceAll("\\s+android:" + q + "\\s*=\\s*\"[^\"]*\"", "");
            }
            if (!t.equals(o)) {
                Files.writeString(f, t, StandardCharsets.UTF_8);
                changed++;
            }
        }
        return changed;
    }

    /** A parsed R.txt: plain fields, styleable arrays and styleable index fields. */
    static class Symbols {
        final Map<String, String> ints = new LinkedHashMap<>();        // "type name" -> value
        final Map<String, List<String>> arrays = new LinkedHashMap<>(); // styleable -> ids
        final Map<String, Integer> indexes = new LinkedHashMap<>();    // styleable field -> index

        static Symbols read(Path f) throws IOException {
            Symbols s = new Symbols();
            for (String line : Files.readAllLines(f)) {
                line = line.trim();
                if (line.isEmpty()) continue;
                if (line.startsWith("int[] styleable ")) {
                    String rest = line.substring("int[] styleable ".length());
                    String name = rest.substring(0, rest.indexOf(' '));
                    String body = rest.substring(rest.indexOf('{') + 1, rest.lastIndexOf('}')).trim();
                    List<String> ids = new ArrayList<>();
                    if (!body.isEmpty()) for (String x : body.split(",")) ids.add(x.trim());
                    s.arrays.put(name, ids);
                } else {
                    String[] p = line.split("\\s+");
                    if (p.length < 4 || !p[0].equals("int")) continue;
                    if (p[1].equals("styleable")) s.indexes.put(p[2], Integer.parseInt(p[3]));
                    else s.ints.put(p[1] + " " + p[2], p[3]);
                }
            }
            return s;
        }

        /** children (attr field names, e.g. "android_color", "alpha") of a styleable, by index. */
        Map<Integer, String> children(String styleable) {
            Map<Integer, String> res = new TreeMap<>();
            for (Map.Entry<String, Integer> e : indexes.entrySet()) {
                String f = e.getKey();
                if (!f.startsWith(styleable + "_")) continue;
                // the longest styleable name that prefixes f owns it (e.g. A vs A_B)
                String owner = null;
                for (String st : arrays.keySet())
                    if (f.startsWith(st + "_") && (owner == null || st.length() > owner.length())) owner = st;
                if (styleable.equals(owner)) res.put(e.getValue(), f.substring(styleable.length() + 1));
            }
            return res;
        }
    }

    static String libraryR(String pkg, Symbols lib, Symbols fin, String from) {
        StringBuilder b = new StringBuilder();
        b.append("/* Generated by tools/AndroidPrep.java from ").append(from).append("/R.txt. */\n");
        b.append("package ").append(pkg).append(";\n\npublic final class R {\n");
        Map<String, List<String>> byType = new TreeMap<>();
        for (String k : lib.ints.keySet()) byType.computeIfAbsent(k.split(" ")[0], x -> new ArrayList<>()).add(k);
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            b.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String k : e.getValue()) {
                String v = fin.ints.get(k);
                if (v == null) {
                    System.out.println("AndroidPrep: WARNING " + pkg + ".R." + k.replace(' ', '.') + " unknown to aapt");
                    v = "0";
                }
                b.append("    public static int ").append(k.split(" ")[1]).append(" = ").append(v).append(";\n");
            }
            b.append("  }\n");
        }
        if (!lib.arrays.isEmpty()) {
            b.append("  public static final class styleable {\n");
            for (Map.Entry<String, List<String>> e : lib.arrays.entrySet()) {
                String st = e.getKey();
                Map<Integer, String> kids = lib.children(st);
                // resolve every child's id: android attrs keep the framework id the library was
                // built with (it may be newer than framework-res.apk), others get the final attr id
                List<long[]> resolved = new ArrayList<>(); // {id, oldIndex}
                List<String> names = new ArrayList<>();
                for (Map.Entry<Integer, String> k : kids.entrySet()) {
                    String child = k.getValue();
                    String v;
                    if (child.startsWith("android_")) v = e.getValue().get(k.getKey());
                    else v = fin.ints.get("attr " + child);
                    if (v == null) {
                        System.out.println("AndroidPrep: WARNING attr " + child + " of " + pkg + ".R.styleable." + st + " unknown");
                        v = "0x7fffffff";
                    }
                    resolved.add(new long[] {Long.decode(v), names.size()});
                    names.add(child);
                }
                resolved.sort(Comparator.comparingLong(x -> x[0]));
                b.append("    public static int[] ").append(st).append(" = {");
                for (int i = 0; i < resolved.size(); i++)
                    b.append(i == 0 ? " " : ", ").append(String.format("0x%08x", resolved.get(i)[0]));
                b.append(" };\n");
                for (int i = 0; i < resolved.size(); i++)
                    b.append("    public static int ").append(st).append('_').append(names.get((int) resolved.get(i)[1]))
                            .append(" = ").append(i).append(";\n");
            }
            b.append("  }\n");
        }
        b.append("}\n");
        return b.toString();
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (var s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * A small manifest merger: copies the libraries' components (provider, activity, service,
     * receiver, meta-data, ...) and permissions into the app's manifest, merging elements of the
     * same tag and android:name (e.g. androidx.startup's InitializationProvider and its
     * meta-data), replacing ${applicationId}, and dropping tools:* attributes. It does not
     * implement tools:node / tools:replace markers beyond skipping tools:node="remove" elements of
     * the app. Robolectric reads the result (android_merged_manifest), aapt embeds it.
     */
    static class ManifestMerger {
        static final String ANDROID = "http://schemas.android.com/apk/res/android";
        static final String TOOLS = "http://schemas.android.com/tools";

        static void merge(Path appManifest, List<Path> libDirs, Path out) throws Exception {
            var f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            var app = f.newDocumentBuilder().parse(appManifest.toFile());
            org.w3c.dom.Element root = app.getDocumentElement();
            String appId = root.getAttribute("package");
            org.w3c.dom.Element appApp = child(root, "application");
            if (appApp == null) {
                appApp = app.createElement("application");
                root.appendChild(appApp);
            }
            for (Path d : libDirs) {
                Path m = d.resolve("AndroidManifest.xml");
                if (!Files.exists(m)) continue;
                org.w3c.dom.Element lib = f.newDocumentBuilder().parse(m.toFile()).getDocumentElement();
                for (org.w3c.dom.Element e : children(lib)) {
                    String t = e.getLocalName() == null ? e.getTagName() : e.getLocalName();
                    if (t.equals("uses-permission") || t.equals("permission") || t.equals("uses-feature")
                            || t.equals("uses-permission-sdk-23")) {
                        mergeInto(root, e, app, appId, true);
                    } else if (t.equals("application")) {
                        for (org.w3c.dom.Element c : children(e)) mergeInto(appApp, c, app, appId, false);
                    }
                }
            }
            stripTools(root);
            stripBlank(root);
            var tf = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
            tf.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
            Files.createDirectories(out.getParent());
            tf.transform(new javax.xml.transform.dom.DOMSource(app),
                    new javax.xml.transform.stream.StreamResult(out.toFile()));
            String text = Files.readString(out).replace("${applicationId}", appId);
            Files.writeString(out, text);
        }

        static void mergeInto(org.w3c.dom.Element parent, org.w3c.dom.Element e, org.w3c.dom.Document doc,
                              String appId, boolean topLevel) {
            String name = e.getAttributeNS(ANDROID, "name");
            org.w3c.dom.Element existing = null;
            for (org.w3c.dom.Element c : children(parent)) {
                if (c.getTagName().equals(e.getTagName()) && !name.isEmpty()
                        && name.equals(c.getAttributeNS(ANDROID, "name"))) existing = c;
            }
            if (existing == null) {
                parent.appendChild(doc.importNode(e, true));
            } else if ("remove".equals(existing.getAttributeNS(TOOLS, "node"))) {
                // the app removes it
            } else if (!topLevel) {
                for (org.w3c.dom.Element c : children(e)) mergeInto(existing, c, doc, appId, true);
            }
        }

        static void stripTools(org.w3c.dom.Element e) {
            if ("remove".equals(e.getAttributeNS(TOOLS, "node")) && e.getParentNode() instanceof org.w3c.dom.Element) {
                e.getParentNode().removeChild(e);
                return;
            }
            var attrs = e.getAttributes();
            for (int i = attrs.getLength() - 1; i >= 0; i--) {
                var a = attrs.item(i);
                if (TOOLS.equals(a.getNamespaceURI())) e.removeAttributeNode((org.w3c.dom.Attr) a);
            }
            for (org.w3c.dom.Element c : children(e)) stripTools(c);
        }

        static void stripBlank(org.w3c.dom.Node n) {
            for (var c = n.getFirstChild(); c != null; ) {
                var next = c.getNextSibling();
                if (c.getNodeType() == org.w3c.dom.Node.TEXT_NODE && c.getNodeValue().isBlank()) n.removeChild(c);
                else stripBlank(c);
                c = next;
            }
        }

        static org.w3c.dom.Element child(org.w3c.dom.Element e, String tag) {
            for (org.w3c.dom.Element c : children(e)) if (c.getTagName().equals(tag)) return c;
            return null;
        }

        static List<org.w3c.dom.Element> children(org.w3c.dom.Element e) {
            List<org.w3c.dom.Element> res = new ArrayList<>();
            for (var n = e.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof org.w3c.dom.Element) res.add((org.w3c.dom.Element) n);
            return res;
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }
}
