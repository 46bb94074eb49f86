// Compiles src/main/java less the files listed in build-support/left-out.txt (first-commit files that do not
// compile yet). Run by gmavenplus in generate-sources: the kept files are hard-linked (copied where links
// fail) to target/included-sources, which replaces src/main/java as the compile source root; stubs/java is
// added beside it.
import java.nio.file.Files

def src = new File(project.basedir, 'src/main/java')
def out = new File(project.build.directory, 'included-sources')
def listFile = new File(project.basedir, 'build-support/left-out.txt')
def entries = listFile.exists() ? listFile.readLines().collect { it.replaceAll(/#.*/, '').trim() }.findAll { it } : []
def dirs = entries.findAll { it.endsWith('/') }
def files = entries.findAll { !it.endsWith('/') } as Set
def leftOut = { String rel -> rel in files || dirs.any { rel.startsWith(it) } }

def kept = [] as Set
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = src.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (leftOut(rel)) return
    kept << rel
    def dest = new File(out, rel)
    if (dest.exists() && dest.lastModified() == f.lastModified() && dest.length() == f.length()) return
    dest.parentFile.mkdirs()
    dest.delete()
    try { Files.createLink(dest.toPath(), f.toPath()) } catch (Exception e) { dest.bytes = f.bytes; dest.setLastModified(f.lastModified()) }
}
if (out.exists()) out.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!(out.toPath().relativize(f.toPath()).toString().replace('\\', '/') in kept)) f.delete()
}
project.compileSourceRoots.remove(src.path)
project.compileSourceRoots.remove(src.absolutePath)
project.addCompileSourceRoot(out.path)
// stubs/: stand-ins for outside services and the replacement backend (see README), compiled with the app
def stubs = new File(project.basedir, 'stubs/java')
if (stubs.exists()) project.addCompileSourceRoot(stubs.path)
def stubRes = new File(project.basedir, 'stubs/resources')
if (stubRes.exists()) { def r = new org.apache.maven.model.Resource(); r.directory = stubRes.path; project.addResource(r) }
log.info("sources: ${kept.size()} files compiled, ${entries.size()} entries in ${listFile.name}")
