// Android build glue for a plain Maven (jar packaging) project. Run by gmavenplus-plugin:execute in
// generate-sources (that goal resolves test-scope dependencies first, so project.artifacts is complete).
//  1. every dependency of type aar is unpacked once to target/aar/<g>/<a>-<v>/, and the Maven artifact
//     object is re-pointed at its classes.jar (+ handler "added to classpath"), so kotlin-maven-plugin,
//     maven-compiler-plugin and surefire all get it on their compile/test classpaths.
//  2. aapt (Debian package "aapt") compiles app res + all AAR res into target/android/resources.ap_ and
//     generates R.java for the app package and for every AAR package (same ids everywhere).
//  3. com/android/tools/test_config.properties is written for Robolectric (binary resources mode).
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import java.util.zip.ZipEntry

def props = project.properties
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def androidOut = new File(target, 'android')
def rOut = new File(target, 'generated-sources/android-r')
def testCfgOut = new File(target, 'generated-test-resources/android')
def appPackage = props['android.package']
def manifest = new File(project.basedir, props['android.manifest'] ?: 'src/main/AndroidManifest.xml')
def appRes = new File(project.basedir, props['android.res'] ?: 'src/main/res')
def appAssets = new File(project.basedir, props['android.assets'] ?: 'src/main/assets')
def frameworkRes = new File(props['android.frameworkRes'] ?: '/usr/share/android-framework-res/framework-res.apk')
def aapt = props['android.aapt'] ?: 'aapt'
// highest API level the Debian framework-res.apk knows (Android 10 = 29); newer -vNN folders are skipped
int maxApi = (props['android.aaptMaxApi'] ?: '29') as int

def t0 = System.currentTimeMillis()

// ---------- 1. AARs ----------
def classpathHandler = new DefaultArtifactHandler('aar')
classpathHandler.extension = 'jar'
classpathHandler.language = 'java'
classpathHandler.addedToClasspath = true

def unzip = { File zip, File dir, Closure<Boolean> want ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            if (e.directory || !want(e.name)) return
            def out = new File(dir, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { os -> zf.getInputStream(e).withCloseable { is -> os << is } }
        }
    }
}

def libs = []      // [artifact, dir, package]
def handled = 0
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.baseVersion}")
    def aarFile = a.file
    if (aarFile.name.endsWith('.aar')) {
        def stamp = new File(dir, '.unpacked')
        if (!stamp.exists() || stamp.lastModified() < aarFile.lastModified()) {
            dir.deleteDir(); dir.mkdirs()
            unzip(aarFile, dir) { String n ->
                n == 'classes.jar' || n == 'R.txt' || n == 'AndroidManifest.xml' ||
                    n.startsWith('res/') || n.startsWith('assets/') || (n.startsWith('libs/') && n.endsWith('.jar'))
            }
            def classes = new File(dir, 'classes.jar')
            if (!classes.exists()) {   // an AAR without code: give javac an empty jar
                new ZipOutputStream(new FileOutputStream(classes)).withCloseable { it.putNextEntry(new ZipEntry('META-INF/')) }
            }
            // jars bundled under libs/ are merged into one jar next to classes.jar
            def extra = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: []
            if (extra) {
                def merged = new File(dir, 'classes-merged.jar')
                def names = [] as Set
                new ZipOutputStream(new FileOutputStream(merged)).withCloseable { zos ->
                    ([classes] + extra).each { j ->
                        new ZipFile(j).withCloseable { zf ->
                            zf.entries().each { e ->
                                if (e.directory || !names.add(e.name)) return
                                zos.putNextEntry(new ZipEntry(e.name))
                                zf.getInputStream(e).withCloseable { zos << it }
                                zos.closeEntry()
                            }
                        }
                    }
                }
            }
            stamp.text = aarFile.path
        }
        def merged = new File(dir, 'classes-merged.jar')
        a.file = merged.exists() ? merged : new File(dir, 'classes.jar')
        a.artifactHandler = classpathHandler
        handled++
    }
    def mf = new File(dir, 'AndroidManifest.xml')
    def pkg = mf.exists() ? (mf.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null } : null
    libs << [artifact: a, dir: dir, pkg: pkg]
}
log.info("android: ${handled} AARs put on the classpath (unpacked under ${aarRoot})")

// ---------- 2. resources ----------
def publicAttrsFile = new File(androidOut, 'framework-public-attrs.txt')
androidOut.mkdirs()
if (!publicAttrsFile.exists()) {
    def dump = [aapt, 'dump', 'resources', frameworkRes.path].execute()
    def names = [] as TreeSet
    dump.inputStream.eachLine { l ->
        def m = l =~ /spec resource 0x01[0-9a-f]{6} android:attr\/(\w+): flags=0x40000000/
        if (m.find()) names << m.group(1)
    }
    dump.waitFor()
    if (names.size() < 1000) throw new IllegalStateException("could not read public attrs from ${frameworkRes}")
    publicAttrsFile.text = names.join('\n')
}
def publicAttrs = publicAttrsFile.readLines() as Set

// copy each library's res/, dropping what aapt + the API-29 framework cannot compile
def stagedRes = new File(androidOut, 'lib-res')
def resDirs = []
def extraPackages = [] as LinkedHashSet
def inputsKey = new StringBuilder()
def stripped = [] as TreeSet, skippedDirs = [] as TreeSet
libs.each { l ->
    def res = new File(l.dir, 'res')
    def rtxt = new File(l.dir, 'R.txt')
    if (l.pkg && l.pkg != appPackage && ((rtxt.exists() && rtxt.length() > 0) || res.exists())) extraPackages << l.pkg
    if (!res.exists()) return
    def staged = new File(stagedRes, "${l.artifact.groupId}_${l.artifact.artifactId}")
    inputsKey.append(staged.path).append('\n')
    def stamp = new File(stagedRes, "${staged.name}.staged")   // outside the res dir: aapt would list it
    if (stamp.exists() && stamp.lastModified() >= new File(l.dir, '.unpacked').lastModified()) { resDirs << staged; return }
    staged.deleteDir()
    res.eachDir { typeDir ->
        def api = (typeDir.name =~ /-v(\d+)(-|$)/).with { it.find() ? it.group(1) as int : 0 }
        if (api > maxApi) { skippedDirs << "${l.artifact.artifactId}/${typeDir.name}".toString(); return }
        typeDir.eachFile { f ->
            def out = new File(staged, "${typeDir.name}/${f.name}")
            out.parentFile.mkdirs()
            if (f.name.endsWith('.xml')) {
                def txt = f.getText('UTF-8')
                // aapt2-only shorthand <id name="x"/> -> aapt1 form
                txt = txt.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                txt = txt.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                // <attr name="android:x"/> in declare-styleable, <item name="android:x">..</item> in styles
                def keep = { String all, String n -> if (n in publicAttrs) return all; stripped << n; '' }
                txt = txt.replaceAll(/<attr\s+name="android:(\w+)"[^>]*?\/>/) { all, n -> keep(all, n) }
                txt = txt.replaceAll(/(?s)<item\s+name="android:(\w+)"[^>]*>.*?<\/item>/) { all, n -> keep(all, n) }
                // android:x="..." attributes in layouts, drawables, color state lists
                txt = txt.replaceAll(/\sandroid:(\w+)\s*=\s*"[^"]*"/) { all, n -> keep(all, n) }
                out.setText(txt, 'UTF-8')
            } else {
                out.bytes = f.bytes
            }
        }
    }
    stamp.text = ''
    resDirs << staged
}

if (stripped) log.info("android: removed framework attrs unknown to API ${maxApi}: ${stripped.join(', ')}")
if (skippedDirs) log.info("android: skipped resource dirs above API ${maxApi}: ${skippedDirs.join(', ')}")
def apk = new File(androidOut, 'resources.ap_')
def rTxt = new File(androidOut, 'R.txt')
def assetsDir = new File(androidOut, 'assets')
// re-run aapt only when an input changed
def newest = ([manifest, frameworkRes] + resDirs.collect { new File(it.parentFile, "${it.name}.staged") } +
        (appRes.exists() ? [appRes] + appRes.listFiles().toList() + appRes.listFiles().collectMany { it.listFiles()?.toList() ?: [] } : []) +
        ([appAssets] + libs.collect { new File(it.dir, 'assets') }).findAll { it.exists() }.collectMany { d -> def fs = [d]; d.eachFileRecurse { fs << it }; fs })
        .collect { it.lastModified() }.max()
def keyFile = new File(androidOut, 'aapt-inputs.txt')
def key = "${appPackage}\n${extraPackages.join(':')}\n${inputsKey}"
if (!apk.exists() || apk.lastModified() < newest || !keyFile.exists() || keyFile.text != key.toString()) {
    rOut.deleteDir(); rOut.mkdirs()
    assetsDir.deleteDir(); assetsDir.mkdirs()
    def copyTree = { File from ->
        from.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            def out = new File(assetsDir, from.toPath().relativize(f.toPath()).toString())
            if (!out.exists()) { out.parentFile.mkdirs(); out.bytes = f.bytes }   // app assets win
        }
    }
    if (appAssets.exists()) copyTree(appAssets)
    libs.each { l -> def la = new File(l.dir, 'assets'); if (la.exists()) copyTree(la) }
    def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', frameworkRes.path,
               '-J', rOut.path, '-F', apk.path, '--output-text-symbols', androidOut.path,
               '--custom-package', appPackage]
    if (appRes.exists()) cmd += ['-S', appRes.path]        // first -S wins over later ones
    resDirs.each { cmd += ['-S', it.path] }
    if (assetsDir.list()) cmd += ['-A', assetsDir.path]
    if (extraPackages) cmd += ['--extra-packages', extraPackages.join(':')]
    def p = cmd.execute()
    def out = new StringBuffer(), err = new StringBuffer()
    p.consumeProcessOutput(out, err)
    int rc = p.waitFor()
    if (rc != 0) {
        apk.delete()
        throw new IllegalStateException("aapt failed (${rc}):\n${err}\n${out}\ncommand: ${cmd.join(' ')}")
    }
    // Back-fill symbols a library's R.txt declares but aapt did not generate (e.g. styleable entries of
    // attrs we had to strip): library bytecode reads its R fields at run time, a missing one is a
    // NoSuchFieldError. Values come from the library's R.txt (placeholders, never looked up in resources).
    int backfilled = 0
    libs.findAll { it.pkg && it.pkg != appPackage && new File(it.dir, 'R.txt').length() > 0 }.each { l ->
        def rJava = new File(rOut, l.pkg.replace('.', '/') + '/R.java')
        if (!rJava.exists()) return
        def src = rJava.getText('UTF-8')
        def have = (src =~ /public static (?:final )?int(?:\[\])? (\w+)/).collect { it[1] } as Set
        def missing = [:].withDefault { [] }   // type -> field declarations
        new File(l.dir, 'R.txt').eachLine { line ->
            def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
            if (!m.find() || m.group(3) in have) return
            have << m.group(3)
            def val = m.group(1) == 'int[]' ? "new int[] ${m.group(4).trim()}" : m.group(4).trim()
            missing[m.group(2)] << "        public static ${m.group(1)} ${m.group(3)} = ${val};"
        }
        if (!missing) return
        missing.each { type, fields ->
            def cls = "public static final class ${type} {"
            if (src.contains(cls)) src = src.replace(cls, cls + '\n' + fields.join('\n'))
            else src = src.substring(0, src.lastIndexOf('}')) + "    ${cls}\n${fields.join('\n')}\n    }\n}\n"
            backfilled += fields.size()
        }
        rJava.setText(src, 'UTF-8')
    }
    if (backfilled) log.info("android: back-filled ${backfilled} R fields from library R.txt files")
    keyFile.text = key
    log.info("android: aapt built ${apk.name} and R for ${1 + extraPackages.size()} packages")
} else {
    log.info('android: resources up to date')
}
project.addCompileSourceRoot(rOut.path)

// ---------- 3. Robolectric test config ----------
def cfg = new File(testCfgOut, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def cfgText = """android_merged_manifest=${manifest.absolutePath}
android_merged_assets=${assetsDir.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPackage}
""".toString()
if (!cfg.exists() || cfg.text != cfgText) cfg.text = cfgText
def r = new Resource(); r.directory = testCfgOut.path
project.addTestResource(r)
log.info("android: done in ${System.currentTimeMillis() - t0} ms")
